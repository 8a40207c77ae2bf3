/*
 * Shows a bottom-sheet search filter that reads a SearchFilterParam, a default sort and a page
 * source from its arguments and builds chip groups for sort, format, category, author, publisher,
 * package, language and price from them. Selections are kept as isChecked flags on the
 * ChipFilterItem objects and as sortOrder and format in searchFilter, and
 * updateResetButtonVisibility recomputes the reset button and sheet height after each change. A
 * secondary list view swaps mainContent for containerValues to show every value of one group, and
 * its Save writes the checks back and rebuilds the chips. Apply hands two SearchFilterParam values
 * to the callback given to setOnFilterApplied and dismisses the sheet; that callback lives only in
 * a field, not in the arguments bundle.
 */
package com.torberio.scoop.presentation.filter

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import com.torberio.scoop.domain.model.catalog.CatalogViewSource
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import com.torberio.scoop.domain.model.filter.ChipFilterItem
import com.torberio.scoop.domain.model.filter.ChipFilterPriceItem
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import com.torberio.scoop.presentation.R
import com.torberio.scoop.presentation.databinding.DialogFragmentFilterSearchBinding
import com.torberio.scoop.presentation.uikit.extension.addCheckBoxChild
import com.torberio.scoop.presentation.uikit.extension.addChipChildren
import com.torberio.scoop.presentation.uikit.extension.addRadioButtonChildren
import com.torberio.scoop.presentation.uikit.extension.getSelectedCheckedIds
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.ChipGroup
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NewSearchFilterBottomSheetDialog : com.torberio.scoop.presentation.filter.Hilt_NewSearchFilterBottomSheetDialog() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. The binding getter
     * throws through checkNotNull outside that window, while updateResetButtonVisibility reads
     * this field directly so it can return null instead.
     */
    private var _binding: DialogFragmentFilterSearchBinding? = null
    private val binding: DialogFragmentFilterSearchBinding
        get() = checkNotNull(_binding)

    /**
     * Working filter that the listeners update. setupView replaces it with the argument value, and
     * onResetClicked rebuilds it from the arguments again.
     */
    private var searchFilter = SearchFilterParam(sortOrder = CatalogSortOption.RELEVANCE)
    /**
     * Id of the sort chip that setupFilterBySource checked, used as the baseline for
     * sortChipHasChanged; null counts as changed.
     */
    private var selectedSortChipId: Int? = null

    @Suppress("DEPRECATION")
    private val defaultSortOption: CatalogSortOption by lazy {
        // Falls back to NEWEST when there are no arguments or the key is missing. Both
        // getParcelable forms yield null for a value of another type, the older one through the
        // safe cast.
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable(KEY_DEFAULT_SORT_OPTION, CatalogSortOption::class.java)
            else
                it.getParcelable<Parcelable>(KEY_DEFAULT_SORT_OPTION) as? CatalogSortOption
        } ?: CatalogSortOption.NEWEST
    }

    @Suppress("DEPRECATION")
    private val pageSource: CatalogViewSource by lazy {
        // Falls back to SearchResult, which setupFilterBySource treats as the else case: nothing
        // hidden and the relevance chip shown.
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_PAGE_VIEW_TYPE, CatalogViewSource::class.java)
            } else {
                it.getParcelable<Parcelable>(KEY_PAGE_VIEW_TYPE) as? CatalogViewSource
            }
        } ?: CatalogViewSource.SearchResult
    }

    /**
     * Each keystroke cancels the previous pending job, so only the latest text reaches the
     * chip-clearing check in the price watchers.
     */
    private var priceMinFormattingJob: Job? = null
    private var priceMaxFormattingJob: Job? = null
    /**
     * Called by onApplyFilterClicked with (updatedFilter, checkedFilter); if it was never set,
     * Apply only dismisses the sheet.
     */
    private var onFilterApplied: ((SearchFilterParam, SearchFilterParam) -> Unit)? = null

    companion object {
        /**
         * Bundle keys shared by newInstance and every reader of the arguments, including
         * onResetClicked.
         */
        private const val KEY_FILTER_PARAMS = "filterParams"
        private const val KEY_PAGE_VIEW_TYPE = "pageViewType"
        private const val KEY_DEFAULT_SORT_OPTION = "defaultSortOption"

        /**
         * Number of chips shown inline for category, author and publisher. With 7 categories, 4
         * chips appear and the show-all link is shown; the other 3 are reachable only through the
         * full list.
         */
        private const val INDEX_MAX_CATEGORY = 4

        /** Back from the full value list to the main filter (ClickListener's form of the title's handler). */
        fun onTitleBackClicked(dialog: NewSearchFilterBottomSheetDialog, view: View) = dialog.switchToMainFilterUi()

        /** The full value list's Save (ClickActionHandler's form of the sheet's own handler). */
        fun onFilterChipClick(
            binding: DialogFragmentFilterSearchBinding,
            items: List<*>,
            chipGroup: ChipGroup,
            dialog: NewSearchFilterBottomSheetDialog,
            view: View,
        ) = dialog.onSaveValuesClicked(binding, items.filterIsInstance<ChipFilterItem>(), chipGroup, dialog, view)

        /** A price chip checked (PriceChipCheckedListener's form, the bounds held in refs). */
        fun onPriceChipCheckedChanged(
            prices: List<*>,
            binding: DialogFragmentFilterSearchBinding,
            selectedMinPrice: Ref.ObjectRef<String>,
            selectedMaxPrice: Ref.ObjectRef<String>,
            dialog: NewSearchFilterBottomSheetDialog,
            group: ChipGroup,
            checkedIds: List<Int>,
        ) {
            // Wraps the refs' values in one-element arrays because onPriceChipChecked writes the
            // current field texts back through index 0; a null element becomes "".
            val min = arrayOf(selectedMinPrice.element ?: "")
            val max = arrayOf(selectedMaxPrice.element ?: "")
            dialog.onPriceChipChecked(prices.filterIsInstance<ChipFilterPriceItem>(), binding, min, max, dialog, group, checkedIds)
            // Copies what onPriceChipChecked wrote back into the refs so the caller sees the new
            // bounds.
            selectedMinPrice.element = min[0]
            selectedMaxPrice.element = max[0]
        }
        /**
         * Only the three values are stored in the arguments; the apply callback has to be attached
         * with setOnFilterApplied after creating the instance.
         */
        fun newInstance(
            filterParam: SearchFilterParam,
            defaultSortOption: CatalogSortOption,
            pageViewType: CatalogViewSource
        ) = NewSearchFilterBottomSheetDialog().apply {
            arguments = bundleOf(
                KEY_PAGE_VIEW_TYPE to pageViewType,
                KEY_FILTER_PARAMS to filterParam,
                KEY_DEFAULT_SORT_OPTION to defaultSortOption,
            )
        }
    }

    fun setOnFilterApplied(applied: (SearchFilterParam, SearchFilterParam) -> Unit) {
        this.onFilterApplied = applied
    }

    /**
     * Starts the sheet collapsed. updateResetButtonVisibility later moves it between collapsed and
     * expanded through the same BottomSheetDialog behavior.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).setupState(
            BottomSheetBehavior.STATE_COLLAPSED,
            true,
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container because the fragment attaches the returned root itself.
        _binding = DialogFragmentFilterSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws and updateResetButtonVisibility returns null, which matters
        // for price-watcher jobs that run late.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView reads binding, so it can only run once the view has been inflated.
        setupView()
    }

    override fun getTheme() = R.style.TransparentBackgroundDialog

    @Suppress("DEPRECATION")
    private fun setupView() = with(binding) {
        // Without arguments, or with no SearchFilterParam under the key, nothing is wired: no
        // chips, no listeners and no button actions.
        val args = arguments ?: return@with
        val filterParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            args.getParcelable(KEY_FILTER_PARAMS, SearchFilterParam::class.java)
        else
            args.getParcelable<Parcelable>(KEY_FILTER_PARAMS) as? SearchFilterParam
        filterParams?.let { filter ->
            searchFilter = filter

            // These lists come from the filter's body; every chip listener flips isChecked on
            // these item objects in place instead of building new lists.
            val categories = filter.filterBody.categories
            val authors = filter.filterBody.authors
            val vendors = filter.filterBody.vendors
            val packages = searchFilter.filterBody.packages
            val languages = searchFilter.filterBody.languages
            val prices = searchFilter.filterBody.prices

            // The price section is shown only when the incoming body says it has a price filter,
            // even if prices is non-empty.
            groupPrice.setVisibleOrGone(filter.filterBody.hasPriceFilter)
            // Runs before the sort listener is attached, so its check() call does not go through
            // onSortChipChecked; it also records selectedSortChipId. It must also precede
            // setupChipGroupAll, which looks at the groups it may have hidden.
            setupFilterBySource()

            chipGroupSorted.setOnCheckedStateChangeListener { group, checkedIds ->
                onSortChipChecked(this@NewSearchFilterBottomSheetDialog, this@with, group, checkedIds)
            }

            // Preselects the format before its listener exists; a null or other format leaves both
            // chips unchecked.
            when (searchFilter.filterBody.format) {
                MetaFileType.PDF -> chipGroupFormat.check(chipPdf.id)
                MetaFileType.EPUB -> chipGroupFormat.check(chipEpub.id)
                else -> {}
            }
            chipGroupFormat.setOnCheckedStateChangeListener { group, checkedIds ->
                onFormatChipChecked(this@NewSearchFilterBottomSheetDialog, this@with, group, checkedIds)
            }

            // The texts are set before the TextWatchers are added below, so the initial values do
            // not clear any price chip.
            etPriceMin.setText(searchFilter.filterBody.formattedPriceIdrMin)
            etPriceMax.setText(searchFilter.filterBody.formattedPriceIdrMax)

            // Hold the field texts last written by onPriceChipChecked. The watchers compare typed
            // text against them to tell chip-driven edits from user typing. Both start empty, so
            // the first character the user types differs and clears any checked chip.
            val currentItems = arrayOf("") // Will hold the current value of etPriceMin
            val currentMaxItems = arrayOf("") // Will hold the current value of etPriceMax

            // Only categories pass true, which makes the full list use checkboxes; authors and
            // publishers get radio buttons.
            setupChipGroupAll(chipGroupCategory, categories, groupCategory, tvShowAllCategory,true, getString(R.string.category))
            setupChipGroupAll(chipGroupAuthor ,authors, groupAuthor, tvShowAllAuthor,false, getString(R.string.author))
            setupChipGroupAll(chipGroupPublisher ,vendors, groupPublisher, tvShowAllPublisher,false, getString(R.string.publisher))
            // Returns to the main view without saving the full-list checks.
            tvTitleBack.setOnClickListener { switchToMainFilterUi() }
            setupChipGroup(chipGroupPackage, packages, tvLabelPackage)
            setupChipGroup(chipGroupLanguage, languages, tvLabelLanguage)
            // Kept in a value so the watchers can detach and reattach the same listener around
            // clearCheck.
            val callback = ChipGroup.OnCheckedStateChangeListener { group, checkedIds ->
                onPriceChipChecked(prices, this@with, currentItems, currentMaxItems, this@NewSearchFilterBottomSheetDialog, group, checkedIds)
            }
            // With no price items, there are no chips and no listener; the section's visibility
            // still follows hasPriceFilter.
            if (prices.isNotEmpty()) {
                chipGroupPrice.setOnCheckedStateChangeListener(callback)
                prices.forEach { price ->
                    chipGroupPrice.addChipChildren(
                        price.id,
                        price.formattedName,
                        price.isChecked
                    )
                }
            }
            // Passes the local lists, whose isChecked flags the chip listeners have been updating.
            btnApplyFilter.setAnimatedOnClickListener {
                onApplyFilterClicked(
                    this@with, this@NewSearchFilterBottomSheetDialog,
                    categories, authors, vendors, packages, languages, prices, it)
            }

            btnReset.setAnimatedOnClickListener {
                onResetClicked(
                    this@NewSearchFilterBottomSheetDialog, this@with,
                    categories, authors, vendors, packages, languages, prices, it)
            }

            etPriceMin.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    priceMinFormattingJob?.cancel()
                    // Dispatchers.Main posts the block instead of running it inline. When
                    // onPriceChipChecked calls setText, this block runs after that method has
                    // stored the new text in currentItems. For example, a chip writing "50000"
                    // leaves the text equal to currentItems[0], so the chip stays checked.
                    priceMinFormattingJob = CoroutineScope(Dispatchers.Main).launch {
                        // A typed value that differs from the chip value drops the selected price chip
                        val text = editable?.toString().orEmpty()
                        // Clears the price chip with the callback detached, because the callback's
                        // empty-selection branch would also empty both fields and erase what the
                        // user just typed.
                        if (text != currentItems[0]) {
                            chipGroupPrice.setOnCheckedStateChangeListener(null)
                            chipGroupPrice.clearCheck()
                            chipGroupPrice.setOnCheckedStateChangeListener(callback)
                        }
                        updateResetButtonVisibility()
                    }
                }
            })

            etPriceMax.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(arg0: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(arg0: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(editable: Editable) {
                    priceMaxFormattingJob?.cancel()
                    // Same posting order as the minimum watcher, compared against currentMaxItems
                    // instead.
                    priceMaxFormattingJob = CoroutineScope(Dispatchers.Main).launch {
                        // A typed value that differs from the chip value drops the selected price chip
                        val text = editable.toString()
                        if (text != currentMaxItems[0]) {
                            chipGroupPrice.setOnCheckedStateChangeListener(null)
                            chipGroupPrice.clearCheck()
                            chipGroupPrice.setOnCheckedStateChangeListener(callback)
                        }
                        updateResetButtonVisibility()
                    }
                }
            })
            // Sets the reset button and sheet height for the incoming filter, for example expanded
            // if the incoming sort differs from defaultSortOption.
            updateResetButtonVisibility()
        }
    }

    /**
     * Fills one of the capped groups. An empty list hides the whole group, and the show-all link
     * stays hidden unless setupFilterBySource left groupMain visible.
     */
    private fun setupChipGroupAll(
        chipGroup: ChipGroup,
        values: List<ChipFilterItem>,
        groupMain: Group,
        tvSeeAll: TextView,
        isCategory: Boolean,
        title: String,
    ) {
        if (values.isNotEmpty()) {
            chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
                onAllChipsChecked(values, this, group, checkedIds)
            }
            // With 5 values and a visible group the link appears; with 4 or fewer, every value
            // already has a chip.
            tvSeeAll.setVisibleOrGone(values.size > INDEX_MAX_CATEGORY && groupMain.visibility == View.VISIBLE)
            generateChildChip(chipGroup, values)
            tvSeeAll.setAnimatedOnClickListener { onShowAllClicked(this, values, isCategory, title, chipGroup, it) }
        } else {
            groupMain.setGone()
        }
    }

    private fun generateChildChip(
        chipGroup: ChipGroup,
        values: List<ChipFilterItem>
    ) {
        // Only the first INDEX_MAX_CATEGORY items become chips. Items further down keep their
        // isChecked flags, so selections made in the full list still reach Apply.
        values.take(INDEX_MAX_CATEGORY).forEachIndexed { index, item ->
            if (index <= INDEX_MAX_CATEGORY) {
                chipGroup.addChipChildren(
                    item.id,
                    item.formattedName,
                    item.isChecked
                )
            }
        }
    }

    private fun onShowAllClicked(
        dialog: NewSearchFilterBottomSheetDialog,
        values: List<ChipFilterItem>,
        isCategory: Boolean,
        title: String,
        chipGroup: ChipGroup,
        view: View
    ) {
        // Opens the full list for this group, with the group's own items and chip group carried
        // over to Save.
        dialog.handleVisibleAllValues(values, isCategory, title, chipGroup)
    }

    private fun handleVisibleAllValues (values: List<ChipFilterItem>, isCategory: Boolean, title: String, chipGroup: ChipGroup) = with(binding) {
        // Emptied first so opening another group, or the same group again, does not stack rows.
        containerValues.removeAllViews()
        tvTitleBack.text = title
        tvTitleBack.setVisible()
        tvTitlePage.setGone()
        values.forEach { item ->
            if (isCategory) {
                // Each click on a row expands the sheet so the whole list stays reachable.
                containerValues.addCheckBoxChild(
                    item.id,
                    item.formattedName,
                    item.isChecked
                ) {
                    (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            } else {
                containerValues.addRadioButtonChildren(
                    id = item.id,
                    label = item.formattedName,
                    isChecked = item.isChecked,
                    onClick = {
                        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                )
            }
        }
        // Reset and Apply are hidden while the full list is open; switchToMainFilterUi restores
        // Apply, and reset comes back through updateResetButtonVisibility.
        btnReset.setGone()
        btnApplyFilter.setGone()
        btnSave.setVisible()
        btnSave.text = getString(R.string.save)
        // Bound to this group's values and chip group, so Save writes only to the group that
        // opened the list.
        btnSave.setAnimatedOnClickListener {
            onSaveValuesClicked(this, values, chipGroup, this@NewSearchFilterBottomSheetDialog, it)
        }

        mainContent.setGone()
        containerValues.setVisible()
    }

    private fun onSaveValuesClicked(
        binding: DialogFragmentFilterSearchBinding,
        values: List<ChipFilterItem>,
        chipGroup: ChipGroup,
        dialog: NewSearchFilterBottomSheetDialog,
        view: View
    ) {
        // Every item, not only the first four, takes its state from the rows checked in the
        // container; an unchecked row clears a chip's earlier selection.
        val checkedAllValues = binding.containerValues.getSelectedCheckedIds()
        values.forEach { it.isChecked = it.id in checkedAllValues }
        // The chips are rebuilt from the items so they show the new isChecked flags.
        chipGroup.removeAllViews()
        dialog.generateChildChip(chipGroup , values)
        dialog.switchToMainFilterUi()
    }

    /**
     * Restores the main view. Passing false makes the reset button reappear whenever the current
     * state still counts as filtered.
     */
    private fun switchToMainFilterUi() = with(binding) {
        mainContent.setVisible()
        containerValues.setGone()
        tvTitleBack.setGone()
        tvTitlePage.setVisible()
        btnApplyFilter.setVisible()
        btnSave.setGone()
        updateResetButtonVisibility(false)
    }

    /**
     * Fills package or language chips with no cap. An item whose formattedName and name are both
     * empty gets no chip, so any later change in that group marks it unchecked because its id is
     * never in checkedIds.
     */
    private fun setupChipGroup(chipGroup: ChipGroup, values: List<ChipFilterItem>, tvLabel: TextView) {
        if (values.isNotEmpty()) {
            chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
                onChipsChecked(values, this, group, checkedIds)
            }
            values.forEach { item ->
                val label = item.formattedName.takeIf { it.isNotEmpty() } ?: item.name
                if (label.isNotEmpty()) {
                    chipGroup.addChipChildren(
                        id = item.id,
                        label = label,
                        isChecked = item.isChecked,
                    )
                }
            }
        } else {
            chipGroup.setGone()
            tvLabel.setGone()
        }
    }

    /**
     * Hides the group matching the page's own subject. Author and vendor pages also hide the
     * relevance chip, and every other source shows it.
     */
    private fun setupFilterBySource() = with(binding) {
        when(pageSource) {
            is CatalogViewSource.SearchBrand -> {
                groupPublisher.setGone()
            }
            is CatalogViewSource.SearchCategory -> {
                groupCategory.setGone()
            }
            is CatalogViewSource.AuthorDetail -> {
                groupAuthor.setGone()
                chipRelevance.setGone()
            }
            is CatalogViewSource.VendorDetail -> {
                groupPublisher.setGone()
                chipRelevance.setGone()
            }
            else -> {
                chipRelevance.setVisible()
            }
        }

        // Covers every sort option, so some chip is always checked here. During reset the sort
        // listener is already attached, so this also sets searchFilter.sortOrder from that chip.
        chipGroupSorted.check(when (searchFilter.sortOrder){
            CatalogSortOption.NEWEST -> chipNewest.id
            CatalogSortOption.OLDEST -> chipOldest.id
            CatalogSortOption.HIGHEST_PRICE -> chipHighestPrice.id
            CatalogSortOption.LOWEST_PRICE -> chipLowestPrice.id
            CatalogSortOption.RELEVANCE -> chipRelevance.id
        })

        // Becomes the new baseline, so right after setup or reset the checked sort chip does not
        // count as a change.
        selectedSortChipId = binding.chipGroupSorted.checkedChipId
    }

    private fun onChipsChecked(
        values: List<ChipFilterItem>,
        dialog: NewSearchFilterBottomSheetDialog,
        chipGroup: ChipGroup,
        checkedIds: List<Int>
    ) {
        // Syncs every item with the checked ids; a chip group holds all package or language items,
        // so this covers the full list.
        values.forEach { item ->
            item.isChecked = item.id in checkedIds
        }
        dialog.updateResetButtonVisibility()
    }

    private fun onAllChipsChecked(
        values: List<ChipFilterItem>,
        dialog: NewSearchFilterBottomSheetDialog,
        chipGroup: ChipGroup,
        checkedIds: List<Int>
    ) {
        // Only the first INDEX_MAX_CATEGORY items have chips, so only they are synced. An item
        // checked beyond them in the full list stays checked when another chip is toggled.
        values.take(INDEX_MAX_CATEGORY).forEach { item ->
            item.isChecked = item.id in checkedIds
        }
        dialog.updateResetButtonVisibility()
    }

    private fun onSortChipChecked(
        dialog: NewSearchFilterBottomSheetDialog,
        binding: DialogFragmentFilterSearchBinding,
        chipGroup: ChipGroup,
        checkedIds: List<Int>
    ) {
        dialog.searchFilter = dialog.searchFilter.copy(
            sortOrder = when (chipGroup.checkedChipId) {
                binding.chipNewest.id -> CatalogSortOption.NEWEST
                binding.chipOldest.id -> CatalogSortOption.OLDEST
                binding.chipHighestPrice.id -> CatalogSortOption.HIGHEST_PRICE
                binding.chipLowestPrice.id -> CatalogSortOption.LOWEST_PRICE
                binding.chipRelevance.id -> CatalogSortOption.RELEVANCE
                else -> CatalogSortOption.NEWEST
            }
        )
        dialog.updateResetButtonVisibility()
    }

    private fun onFormatChipChecked(
        dialog: NewSearchFilterBottomSheetDialog,
        binding: DialogFragmentFilterSearchBinding,
        chipGroup: ChipGroup,
        checkedIds: List<Int>
    ) {
        dialog.searchFilter = dialog.searchFilter.copy(
            filterBody = dialog.searchFilter.filterBody.copy(
                format = when (chipGroup.checkedChipId) {
                    binding.chipEpub.id -> MetaFileType.EPUB
                    binding.chipPdf.id -> MetaFileType.PDF
                    else -> null
                }
            )
        )
        dialog.updateResetButtonVisibility()
    }

    private fun onPriceChipChecked(
        priceItems: List<ChipFilterPriceItem>,
        binding: DialogFragmentFilterSearchBinding,
        currentItems: Array<String>,
        currentMaxItems: Array<String>,
        dialog: NewSearchFilterBottomSheetDialog,
        chipGroup: ChipGroup,
        checkedIds: List<Int>
    ) {
        // Only the first checked id is used. For a chip with priceFrom 50000 and priceTo 100000,
        // the fields become "50000" and "100000".
        if (checkedIds.isNotEmpty()) {
            // Update values from selected chip
            val selected = priceItems.find { it.id == checkedIds.firstOrNull() }
            selected?.let {
                binding.etPriceMin.setText(it.priceFrom.toString())
                binding.etPriceMax.setText(it.priceTo.toString())
            }

            priceItems.forEach { price ->
                price.isChecked = price.id in checkedIds
            }
        } else {
            // Clear fields and mark all as unchecked
            binding.etPriceMin.text?.clear()
            binding.etPriceMax.text?.clear()
            priceItems.forEach { price ->
                price.isChecked = false
            }
        }
        // Records the chip-written texts so the watchers recognise these edits as coming from a
        // chip.
        currentItems[0] = binding.etPriceMin.text.toString()
        currentMaxItems[0] = binding.etPriceMax.text.toString()
        val newFilterBody = dialog.searchFilter.filterBody.copy(
            longPriceIdrMin = dialog.extractCleanLong(currentItems[0]),
            longPriceIdrMax = dialog.extractCleanLong(currentMaxItems[0]),
            formattedPriceIdrMin = currentItems[0],
            formattedPriceIdrMax = currentMaxItems[0]
        )
    }

    private fun onApplyFilterClicked(
        binding: DialogFragmentFilterSearchBinding,
        dialog: NewSearchFilterBottomSheetDialog,
        categories: List<ChipFilterItem>,
        author: List<ChipFilterItem>,
        vendor: List<ChipFilterItem>,
        packages: List<ChipFilterItem>,
        languages: List<ChipFilterItem>,
        prices: List<ChipFilterPriceItem>,
        view: View
    ) {
        // The fields are the source of the price bounds, whether a chip or the user filled them.
        val priceMinText = binding.etPriceMin.text.toString()
        val priceMaxText = binding.etPriceMax.text.toString()
        // "Rp 1.250.000" gives 1250000; an empty field gives null.
        val priceMin = dialog.extractCleanLong(priceMinText)
        val priceMax = dialog.extractCleanLong(priceMaxText)

        val currentFilterBody = dialog.searchFilter.filterBody
        // The second callback argument keeps only the checked category, author, publisher, package
        // and language items, but passes the full price list with its flags.
        val checkedFilterBody = currentFilterBody.copy(
            categories = categories.filter { it.isChecked },
            vendors = vendor.filter { it.isChecked },
            authors = author.filter { it.isChecked },
            longPriceIdrMin = priceMin,
            longPriceIdrMax = priceMax,
            prices = prices,
            formattedPriceIdrMin = priceMinText,
            formattedPriceIdrMax = priceMaxText,
            packages = packages.filter { it.isChecked },
            languages = languages.filter { it.isChecked },
        )
        val checkedFilter = dialog.searchFilter.copy(filterBody = checkedFilterBody)

        // The first argument keeps the body's lists as they are, with their in-place isChecked
        // flags, and only swaps in the price bounds and price list.
        val updatedFilterBody = dialog.searchFilter.filterBody.copy(
            longPriceIdrMin = priceMin,
            longPriceIdrMax = priceMax,
            prices = prices,
            formattedPriceIdrMin = priceMinText,
            formattedPriceIdrMax = priceMaxText,
        )
        val updatedFilter = dialog.searchFilter.copy(filterBody = updatedFilterBody)

        // Both values carry the current sortOrder and format from searchFilter.
        dialog.onFilterApplied?.invoke(updatedFilter, checkedFilter)
        // Dismisses even after the host state has been saved, where a plain dismiss would throw.
        dialog.dismissAllowingStateLoss()
    }

    @Suppress("DEPRECATION")
    private fun onResetClicked(
        dialog: NewSearchFilterBottomSheetDialog,
        binding: DialogFragmentFilterSearchBinding,
        categories: List<ChipFilterItem>,
        author: List<ChipFilterItem>,
        vendor: List<ChipFilterItem>,
        packages: List<ChipFilterItem>,
        languages: List<ChipFilterItem>,
        prices: List<ChipFilterPriceItem>,
        view: View
    ) {
        // Starts again from the incoming filter, or from an empty filter with the default sort
        // when the arguments hold none.
        val incomingFilterParams = dialog.arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable(KEY_FILTER_PARAMS, SearchFilterParam::class.java)
            else
                it.getParcelable<Parcelable>(KEY_FILTER_PARAMS) as? SearchFilterParam
        } ?: SearchFilterParam(sortOrder = dialog.defaultSortOption)

        dialog.searchFilter = incomingFilterParams

        // Any sort listener call from clearCheck sets NEWEST; the next statement overrides that
        // with defaultSortOption.
        binding.chipGroupSorted.clearCheck()
        // Clears the price bounds and format and restores the default sort, while the item lists
        // still come from the arguments.
        dialog.searchFilter = dialog.searchFilter.copy(
            filterBody = dialog.searchFilter.filterBody.copy(
                longPriceIdrMin = null,
                longPriceIdrMax = null,
                formattedPriceIdrMin = "",
                formattedPriceIdrMax = "",
                format = null,
            ),
            sortOrder = dialog.defaultSortOption
        )
        // Re-checks the chip for defaultSortOption and re-baselines selectedSortChipId, so the
        // sort no longer counts as changed.
        dialog.setupFilterBySource()
        // Clearing each group fires its listener, which unchecks the matching items, and each
        // listener call recomputes reset visibility.
        binding.chipGroupCategory.clearCheck()
        binding.chipGroupAuthor.clearCheck()
        binding.chipGroupPublisher.clearCheck()
        binding.chipGroupPackage.clearCheck()
        binding.chipGroupLanguage.clearCheck()
        binding.etPriceMin.text?.clear()
        binding.etPriceMax.text?.clear()
        binding.chipGroupFormat.clearCheck()
        binding.chipGroupPrice.clearCheck()

        // Unchecks every item directly, including items that never had a chip.
        categories.filter { it.isChecked }.forEach { it.isChecked = false}
        author.filter { it.isChecked }.forEach { it.isChecked = false}
        vendor.filter { it.isChecked }.forEach { it.isChecked = false}
        packages.filter { it.isChecked }.forEach { it.isChecked = false}
        languages.filter { it.isChecked }.forEach { it.isChecked = false}
        prices.filter { it.isChecked }.forEach { it.isChecked = false}

        dialog.updateResetButtonVisibility(true) // Reset should always hide the button
    }

    /**
     * Returns null when the view is gone, for example when a price watcher's posted job runs after
     * onDestroyView. Otherwise it returns the binding once the button and sheet state have been
     * updated.
     */
    internal fun updateResetButtonVisibility(filterWasReset: Boolean = false): DialogFragmentFilterSearchBinding? {
        val binding = _binding ?: return null
        val categories = searchFilter.filterBody.categories
        val authors = searchFilter.filterBody.authors
        val vendors = searchFilter.filterBody.vendors
        val packages = searchFilter.filterBody.packages
        val languages = searchFilter.filterBody.languages
        val sortRemote = searchFilter.sortOrder

        val allFilters = listOf(
            categories, authors, vendors,
            packages, languages
        )

        // Prices are left out here; their fields are checked separately below.
        val hasCheckedFilters = allFilters.any { it.any { item -> item.isChecked } }
        val hasPriceValues = listOf(
            binding.etPriceMin.text.toString(),
            binding.etPriceMax.text.toString()
        ).any { it.isNotEmpty() }
        val currentSortChipId = binding.chipGroupSorted.checkedChipId
        val initialSortChipId = selectedSortChipId
        // For example, a default of NEWEST with RELEVANCE checked at setup leaves the chip
        // unchanged, but sortRemoteHasChanged below is still true.
        val sortChipHasChanged = initialSortChipId == null || currentSortChipId != initialSortChipId
        val sortRemoteHasChanged = sortRemote != defaultSortOption
        val hasFormatSelected = searchFilter.filterBody.format != null

        // One active condition is enough to show reset and expand the sheet.
        val shouldShowReset = hasCheckedFilters || hasPriceValues || sortChipHasChanged || sortRemoteHasChanged || hasFormatSelected

        // Update the visibility based on whether a filter has been applied
        if (filterWasReset) {
            // A reset hides the button whatever the computed state, yet the sheet below still
            // expands.
            binding.btnReset.setGone()
        } else {
            binding.btnReset.setVisibleOrGone(shouldShowReset)
        }

        (dialog as BottomSheetDialog).behavior.state = if (shouldShowReset || filterWasReset) {
            BottomSheetBehavior.STATE_EXPANDED
        } else {
            BottomSheetBehavior.STATE_COLLAPSED
        }
        return binding
    }

    /**
     * Keeps only the digit characters, so separators are dropped: "12,50" gives 1250. No digits,
     * or a value past Long's range, gives null through toLongOrNull.
     */
    private fun extractCleanLong(input: String): Long? {
        val digitsOnly = buildString {
            for (char in input) {
                if (char.isDigit()) append(char)
            }
        }
        return digitsOnly.toLongOrNull()
    }

}
