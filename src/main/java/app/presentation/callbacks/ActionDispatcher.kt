/*
 * Routes a two-argument callback to one of several screen handlers, picked by a case number fixed
 * at construction. Each case casts `host` and `secondary` to the types it expects and then reads
 * `p1` and `p2`. The handlers apply search or library filters and rebuild the filter chips, save a
 * reminder time, set a picked birth date, or store a coroutine context element in an array slot. A
 * wrong pairing of case, host and secondary is not caught when the object is built; it throws
 * ClassCastException only when `invoke` runs.
 */
package app.presentation.callbacks

import androidx.lifecycle.viewModelScope
import com.torberio.scoop.databinding.ActivityChangeProfileBinding
import com.torberio.scoop.databinding.ActivityUserIdentityBinding
import com.torberio.scoop.domain.model.collection.FilterCategory
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import com.torberio.scoop.domain.model.filter.ChipFilterItem
import com.torberio.scoop.domain.model.filter.LibraryFilterParams
import com.torberio.scoop.domain.model.filter.LibrarySortType
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import com.torberio.scoop.presentation.author.AuthorDetailActivity
import com.torberio.scoop.presentation.filter.NewSearchFilterBottomSheetDialog
import com.torberio.scoop.presentation.library.catalog.CatalogItemLibraryFragment
import com.torberio.scoop.presentation.library.filter.FilterLibraryBottomSheetDialog
import com.torberio.scoop.presentation.login.identity.UserIdentityActivity
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity
import com.torberio.scoop.presentation.profile.reminder.StreakReadingReminderActivity
import com.torberio.scoop.presentation.profile.reminder.StreakReminderSaveAction
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import app.resource.StringResources
import com.torberio.scoop.presentation.uikit.bottomsheet.TimePickerBottomSheetDialog
import com.torberio.scoop.presentation.uikit.extension.addChipChildren
import com.torberio.scoop.presentation.uikit.extension.setEnable
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Cases 0 through 5 each have their own branch, and any other caseId falls through to the
 * change-profile branch.
 */
class ActionDispatcher(
  private val caseId: Int,
  private val host: Any?,
  private val secondary: Any?,
) : Function2<Any?, Any?, Any> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?): Any = when (caseId) {
    0 -> (host as SearchResultActivity).run {
    val dialog = secondary as NewSearchFilterBottomSheetDialog

    isFilterApplied = true
    shouldReload = true

    // The checked params go to the view model and drive the filter count, while the chips and the
    // live search param come from `p1`.
    getViewModel().setCheckedParams((p2 as SearchFilterParam))
    setupFilterChips(p1 as SearchFilterParam)
    updateFilterCount(p2)

    // Assigning `searchFilterParam` after the chips are set up publishes the new params to the
    // view model's observers.
    getViewModel().searchFilterParam.value = p1 as SearchFilterParam

    dialog.dismissAllowingStateLoss()

  }
    1 -> (host as AuthorDetailActivity).run {
    val dialog = secondary as NewSearchFilterBottomSheetDialog
    isFilterApplied = true
    shouldReload = true
    getViewModel().setCheckedParams((p2 as SearchFilterParam))

    val constraint = getBinding()
    // Old chips are removed first, so applying filters again does not duplicate them.
    constraint.chipGroupFilter.removeAllViews()

    p1 as SearchFilterParam

    val filterBody = p1.filterBody

    val categories = mutableListOf<Pair<String, List<Any?>>>()

    // NEWEST is the default sort and gets no chip, and closing the sort chip resets the sort to
    // NEWEST.
    if (!p1.sortOrder.equals(CatalogSortOption.NEWEST)) {
      categories.add("sortOrder" to listOf(
        ChipFilterItem(
          formattedName = getString(p1.sortOrder.title),
          name = "",
          isChecked = true
        )
      ))
    }

    // A price chip appears only when its formatted text is non-empty; closing it clears the raw
    // price bound.
    if (filterBody.formattedPriceIdrMin.isNotEmpty()) {
      categories.add("priceMin" to listOf(
        ChipFilterItem(
          formattedName = getString(StringResources.price_min, filterBody.formattedPriceIdrMin),
          name = "",
          isChecked = true
        )
      ))
    }

    if (filterBody.formattedPriceIdrMax.isNotEmpty()) {
      categories.add("priceMax" to listOf(
        ChipFilterItem(
          formattedName = getString(StringResources.price_max, filterBody.formattedPriceIdrMax, ),
          name = "",
          isChecked = true
        )
      ))
    }

    // mapOf keeps insertion order, so chips appear as sort, min price, max price, categories,
    // authors, vendors, packages, languages, then format. filterValues drops any empty list, so
    // that group adds no chips.
    val filterCategories = mapOf(
      "categories" to filterBody.categories,
      "authors" to filterBody.authors,
      "vendors" to filterBody.vendors,
      "packages" to filterBody.packages,
      "languages" to filterBody.languages,
    ).filterValues { it.isNotEmpty() }

    filterCategories.forEach { (k, v) ->
      categories.add(k to v)
    }

    if (filterBody.format != null) {
      // A format whose type is null still adds a chip, with empty text.
      val formatTitle = filterBody.format?.type?.uppercase() ?: ""
      categories.add("format" to listOf(
        ChipFilterItem(
          formattedName = formatTitle,
          name = "",
          isChecked = true
        )
      ))
    }

    categories.forEach { category ->
      category.second.forEachIndexed { _, item ->
        val filterItem = item as ChipFilterItem
        // Items that are not checked get no chip.
        if (filterItem.isChecked)
          // The close handler starts from the current params, so an earlier chip close is kept.
          constraint.chipGroupFilter.addChipChildren(
            filterItem.id,
            filterItem.formattedName,
            true,
            isCloseIconVisible = true,
            onCloseIconClick = {
              // removes the filter behind this chip and searches again
              var updatedParam: SearchFilterParam = getViewModel().searchFilterParam.value
              when (category.first) {
                "sortOrder" -> {
                  updatedParam = updatedParam.copy(sortOrder = CatalogSortOption.NEWEST)
                }

                "priceMin" -> {
                  // Clearing the formatted text as well as the raw bound keeps the next rebuild
                  // from showing this chip again.
                  updatedParam = updatedParam.copy(filterBody = updatedParam.filterBody.copy(longPriceIdrMin = null, formattedPriceIdrMin = ""))
                }

                "priceMax" -> {
                  updatedParam = updatedParam.copy(filterBody = updatedParam.filterBody.copy(longPriceIdrMax = null, formattedPriceIdrMax = ""))
                }

                "categories" -> {
                  updatedParam = updatedParam.copy(
                    filterBody = updatedParam.filterBody.copy(
                      categories = updatedParam.filterBody.categories.toMutableList().apply {
                        // remove matches by equals. If the item is no longer in the current list,
                        // the list is left unchanged.
                        remove(filterItem)
                      }
                    )
                  )
                }

                "authors" -> {
                  updatedParam = updatedParam.copy(
                    filterBody = updatedParam.filterBody.copy(
                      authors = updatedParam.filterBody.authors.toMutableList().apply {
                        remove(filterItem)
                      }
                    ))
                }

                "vendors" -> {
                  updatedParam = updatedParam.copy(
                    filterBody = updatedParam.filterBody.copy(
                      vendors = updatedParam.filterBody.vendors.toMutableList().apply {
                        remove(filterItem)
                      }
                    ))
                }

                "packages" -> {
                  updatedParam = updatedParam.copy(
                    filterBody = updatedParam.filterBody.copy(
                      packages = updatedParam.filterBody.packages.toMutableList().apply {
                        remove(filterItem)
                      }
                    )
                  )
                }

                "languages" -> {
                  updatedParam = updatedParam.copy(
                    filterBody = updatedParam.filterBody.copy(
                      languages = updatedParam.filterBody.languages.toMutableList().apply {
                        remove(filterItem)
                      }
                    ))
                }

                "format" -> {
                  updatedParam = updatedParam.copy(filterBody = updatedParam.filterBody.copy(format = null,))
                }
              }
              getViewModel().searchFilterParam.value = updatedParam
            }
          )
      }
    }

    // The count again comes from the checked params in `p2`. `p1` is published only after every
    // chip and close handler is in place.
    updateFilterCount(p2 as SearchFilterParam)
    getViewModel().searchFilterParam.value = p1 as SearchFilterParam
    dialog.dismissAllowingStateLoss()

  }
    2 -> (host as CatalogItemLibraryFragment).run {
    val dialog = secondary as FilterLibraryBottomSheetDialog
    p1 as LibraryFilterParams
    // Only `filterParams` is replaced inside `filterType`; its other fields keep their values.
    viewModel.filterType.update { it.copy(filterParams = p1) }
    viewModel.selectedCategories.value = p2 as List<FilterCategory>
    hasAppliedFilter = true

    // `_binding!!` throws if the fragment's view binding has already been released.
    _binding!!.chipGroupFilter.removeAllViews()
    val tempChipString = mutableListOf<String>()

    // LATEST_ACTIVITY is the default sort and adds no chip.
    if (p1.sortType != LibrarySortType.LATEST_ACTIVITY) {
      tempChipString.add(getString(p1.sortType.title))
    }

    p1.downloadType?.let {
      tempChipString.add(getString(it.title))
    }

    p1.categories?.let { list ->
      tempChipString.addAll(list.map { category -> category.name })
    }

    if (tempChipString.isNotEmpty()) {
      tempChipString.forEach {
        // The chip id is the hash of its text, so two chips with identical text share an id. These
        // chips show no close icon, so they can only be changed through the dialog.
        _binding!!.chipGroupFilter.addChipChildren(
          it.hashCode(),
          it,
          true,
          isCloseIconVisible = false
        )
      }
    }

    // The count equals the number of chips; for example, a sort, a download type and two
    // categories show "4". The group is hidden when the list is empty.
    _binding!!.tvCountFilter.text = tempChipString.size.toString()
    _binding!!.groupFilter.setVisibleOrGone(tempChipString.isNotEmpty())
    dialog.dismiss()

  }
    3 -> (host as StreakReadingReminderActivity).run {
    val dialog = secondary as TimePickerBottomSheetDialog
    // Reading `viewModelLazy.value` creates the view model if needed. The save runs as a coroutine
    // in `viewModelScope`, with the view model passed in as `this`, so it continues after the
    // dialog closes.
    viewModelLazy.value.run {
      viewModelScope.launch(
        block = StreakReminderSaveAction(
          p1 as Int,
          p2 as Int,
          this,
          null
        )
      )
    }
    // The dialog closes right away and does not wait for the save to finish.
    dialog.dismiss()
  }
    4 -> (host as UserIdentityActivity).run { (secondary as ActivityUserIdentityBinding).run {
        p1 as String
        p2 as String

        // `birthDate` keeps `p1`, while the text field shows `p2`, so the stored value and the
        // displayed value can be different strings.
        birthDate = p1
        this.tilBirtDay.editText?.setText(p2)
        Unit

      } }
    // `p2` is written at the counter's current index, then the counter is incremented. For
    // example, with the counter at 0 it fills slot 0 and becomes 1. Once every slot is used, the
    // next call throws ArrayIndexOutOfBoundsException.
    5 -> { (host as Array<CoroutineContext>)[(secondary as Ref.IntRef).element++] = p2 as CoroutineContext.Element; Unit }
    else -> (host as ChangeProfileActivity).run { (secondary as ActivityChangeProfileBinding).run {
        p1 as String
        p2 as String

        // This handles the birth date the same way as case 4, but on the change-profile screen.
        birthDate = p1
        this.tilBirtDay.editText?.setText(p2)
        // Save becomes enabled after a date is picked here, when the name and phone fields show no error.
        if (!this.tilFullName.isErrorEnabled && !this.tilPhone.isErrorEnabled) this.btnSave.setEnable()
        Unit

      } }
  }

}
