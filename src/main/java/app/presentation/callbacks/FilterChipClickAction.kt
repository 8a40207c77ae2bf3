/*
 * Clears one filter when its chip is tapped, then re-runs the search on the screen that owns the
 * chip. Mode 0 works on SearchResultActivity and ActivitySearchResultBinding, and any other mode
 * works on AuthorDetailActivity and ActivityAuthorDetailBinding. Both branches follow the same
 * order: uncheck the chip, clear the field named by key, store the result in the view model's
 * selectedFilter, set filterChanged, remove the chip view, then pass a copy holding only the
 * checked items to applyFilter and searchWithFilter.
 */
package app.presentation.callbacks

import androidx.appcompat.app.AppCompatActivity
import com.torberio.scoop.databinding.ActivitySearchResultBinding
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import com.torberio.scoop.domain.model.filter.ChipFilterItem
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import com.torberio.scoop.presentation.author.AuthorDetailActivity
import com.torberio.scoop.presentation.databinding.ActivityAuthorDetailBinding
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity

/**
 * Removes a filter chip: clears the filter it stands for, drops the chip view and
 * re-runs the search with only the items that are still checked.
 */
class FilterChipClickAction(
    val chip: ChipFilterItem,
    val activity: AppCompatActivity,
    val defaultParam: SearchFilterParam,
    val key: String,
    val binding: Any,
    val mode: Int
) : () -> Unit {
    /**
     * The mode must match the real types of activity and binding, because a mismatch makes the
     * casts below throw ClassCastException.
     */
    override fun invoke() = when (mode) {
        0 -> {
            val searchActivity = activity as SearchResultActivity
            val binding = binding as ActivitySearchResultBinding
            // If this chip object is also an entry in one of the filter lists, unchecking it here
            // is what lets the isChecked pruning below drop it.
            chip.isChecked = false
            // When the user has picked no filter yet, the chip's defaultParam is the body that
            // gets cleared.
            val currentBody = searchActivity.getViewModel().selectedFilter.value ?: defaultParam

            val cleared = if (key == "sortOrder") {
                // On this screen, a removed sort chip takes the view model's selectedSortOrder,
                // which may be null.
                currentBody.copy(sortOrder = searchActivity.getViewModel().selectedSortOrder.value)
            } else {
                // Every key keeps the current body: "format" clears only the format and the price
                // keys clear only their own bound. onEach unchecks the existing price items in
                // place and returns the same list.
                currentBody.copy(
                    filterBody = when (key) {
                        "format" -> currentBody.filterBody.copy(format = null)
                        "priceMin" -> currentBody.filterBody.copy(formattedPriceIdrMin = "").copy(
                            longPriceIdrMin = null,
                            prices = currentBody.filterBody.prices.onEach { it.isChecked = false })
                        "priceMax" -> currentBody.filterBody.copy(formattedPriceIdrMax = "").copy(
                            longPriceIdrMax = null,
                            prices = currentBody.filterBody.prices.onEach { it.isChecked = false })
                        else -> currentBody.filterBody
                    }
                )
            }
            // selectedFilter keeps the full lists, unchecked entries included, while only the
            // pruned copy built below is applied and searched.
            searchActivity.getViewModel().selectedFilter.value = cleared
            searchActivity.filterChanged = true
            // The chip view is looked up by the chip item's id inside the filter chip group.
            binding.chipGroupFilter.let {
                it.removeView(it.findViewById(chip.id))
            }
            // Each list keeps only its checked entries, so categories [A checked, B unchecked]
            // become [A]. The four price fields and the sort order pass through unchanged.
            val cleared2 = cleared.let {
                cleared.copy(
                    filterBody = cleared.filterBody.copy(
                        categories = it.filterBody.categories.filter { s -> s.isChecked },
                        authors = it.filterBody.authors.filter { s -> s.isChecked },
                        vendors = it.filterBody.vendors.filter { s -> s.isChecked },
                        packages = it.filterBody.packages.filter { s -> s.isChecked },
                        languages = it.filterBody.languages.filter { s -> s.isChecked },
                        prices = it.filterBody.prices.filter { s -> s.isChecked },
                        formattedPriceIdrMax = it.filterBody.formattedPriceIdrMax,
                        formattedPriceIdrMin = it.filterBody.formattedPriceIdrMin,
                        longPriceIdrMin = it.filterBody.longPriceIdrMin,
                        longPriceIdrMax = it.filterBody.longPriceIdrMax
                    ),
                    sortOrder = cleared.sortOrder
                )
            }
            // The view model gets the pruned body before the activity starts the search with the
            // same body.
            searchActivity.getViewModel().applyFilter(cleared2)
            searchActivity.searchWithFilter(cleared2)
            // Gives both branches of the when the type Unit, so invoke returns Unit.
            Unit
        }
        else -> {
            // This branch mirrors mode 0 for the author detail screen.
            val authorActivity = activity as AuthorDetailActivity
            val binding2 = binding as ActivityAuthorDetailBinding
            chip.isChecked = false
            val currentBody2 = authorActivity.getViewModel().selectedFilter.value ?: defaultParam

            val cleared3 = if (key == "sortOrder") {
                // Here a removed sort chip resets the order to NEWEST instead of reading a stored
                // order.
                currentBody2.copy(sortOrder = CatalogSortOption.NEWEST)
            } else {
                currentBody2.copy(
                    filterBody = when (key) {
                        "format" -> currentBody2.filterBody.copy(format = null)
                        "priceMin" -> currentBody2.filterBody.copy(formattedPriceIdrMin = "").copy(
                            longPriceIdrMin = null,
                            prices = currentBody2.filterBody.prices.onEach { it.isChecked = false })
                        "priceMax" -> currentBody2.filterBody.copy(formattedPriceIdrMax = "").copy(
                            longPriceIdrMax = null,
                            prices = currentBody2.filterBody.prices.onEach { it.isChecked = false })
                        else -> currentBody2.filterBody
                    }
                )
            }
            // As in mode 0, the unpruned body is stored and the pruned copy below is applied.
            authorActivity.getViewModel().selectedFilter.value = cleared3
            authorActivity.filterChanged = true
            binding2.chipGroupFilter.let {
                it.removeView(it.findViewById(chip.id))
            }
            // Same pruning as in mode 0: only checked list entries survive.
            val cleared4 = cleared3.let {
                cleared3.copy(
                    filterBody = cleared3.filterBody.copy(
                        categories = it.filterBody.categories.filter { s -> s.isChecked },
                        authors = it.filterBody.authors.filter { s -> s.isChecked },
                        vendors = it.filterBody.vendors.filter { s -> s.isChecked },
                        packages = it.filterBody.packages.filter { s -> s.isChecked },
                        languages = it.filterBody.languages.filter { s -> s.isChecked },
                        prices = it.filterBody.prices.filter { s -> s.isChecked },
                        formattedPriceIdrMax = it.filterBody.formattedPriceIdrMax,
                        formattedPriceIdrMin = it.filterBody.formattedPriceIdrMin,
                        longPriceIdrMin = it.filterBody.longPriceIdrMin,
                        longPriceIdrMax = it.filterBody.longPriceIdrMax
                    ),
                    sortOrder = cleared3.sortOrder
                )
            }
            authorActivity.getViewModel().applyFilter(cleared4)
            authorActivity.searchWithFilter(cleared4)
            Unit
        }
    }
}
