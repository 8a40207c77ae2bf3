/*
 * Shows a bottom sheet where the user picks a sort order, a download status and categories for the
 * library list, then sends the picks back through a callback. Fragment arguments supply the
 * catalog type, the category list and any earlier filter; these decide which chips appear and
 * which start checked. The sheet switches between a main view of chip groups and a full category
 * checklist, and the apply button's label tells `onApplyFilterClick` which view is showing.
 * `filterParams` and the mutable `categories` list are the shared state that the apply, save and
 * reset paths rewrite before the callback reads them.
 */
package com.torberio.scoop.presentation.library.filter

import app.resource.StringResources
import app.resource.StyleRes
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torberio.scoop.domain.model.collection.FilterCategory
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogType
import com.torberio.scoop.domain.model.filter.LibraryFilterParams
import com.torberio.scoop.domain.model.filter.LibrarySortType
import com.torberio.scoop.domain.model.filter.StatusDownloadType
import com.torberio.scoop.presentation.databinding.DialogFragmentFilterLibraryBinding
import com.torberio.scoop.presentation.uikit.extension.addCheckBoxChild
import com.torberio.scoop.presentation.uikit.extension.addChipChildren
import com.torberio.scoop.presentation.uikit.extension.getSelectedCheckBoxIds
import com.torberio.scoop.presentation.uikit.extension.setAllCheckBoxesUnchecked
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setCheckedItems
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setInvisible
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point, so the fragment can take injected dependencies; all filter state lives in the
 * fields below and in the view state of the chip groups.
 */
@AndroidEntryPoint
class FilterLibraryBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Holds the view binding only between `onCreateView` and `onDestroyView`; `binding` throws if
     * it is read outside that span.
     */
    private var _binding: DialogFragmentFilterLibraryBinding? = null
    private val binding get() = _binding!!

    /**
     * Receives the built params plus the full category list when Apply is pressed; it is a plain
     * field, so a recreated instance has none until `setOnFilterApplied` runs again.
     */
    private var onFilterApplied: ((LibraryFilterParams, List<FilterCategory>) -> Unit)? =
        null

    /**
     * Loaded from the arguments the first time it is read, then edited in place by the save, apply
     * and reset paths; its order controls which categories become chips.
     */
    private val categories: MutableList<FilterCategory> by lazy {
        loadCategories()
    }

    /**
     * Built up by the `checkFilter*` methods and the reset and save paths; it starts empty rather
     * than from `currentFilter`.
     */
    private var filterParams: LibraryFilterParams = LibraryFilterParams()

    /**
     * Last set of checked category chip ids reported by the category chip group listener.
     */
    private var temporaryCheckedCategory: List<Int> = emptyList()

    /**
     * The filter passed in by the caller; it is only used to pre-check chips when the sheet opens.
     */
    private val currentFilter: LibraryFilterParams? by lazy { getArgumentFilterParams() }

    private fun setupChip() {
        // A missing argument, or one of the wrong type, falls back to `OwnedSection` and so to the
        // branch that shows every chip.
        val catalogType = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(KEY_CATALOG_TYPE, CatalogType::class.java)
            } else {
                bundle.getParcelable<Parcelable>(KEY_CATALOG_TYPE) as? CatalogType
            }
        } ?: CatalogType.OwnedSection

        when (catalogType) {
            // The status label and group are hidden here, yet status chips are still added to the
            // hidden group.
            CatalogType.NewDownloadedItems -> {
                binding.chipGroupStatus.setGone()
                binding.tvStatus.setGone()
                LibrarySortType.entries.forEach { sort ->
                    if (sort != LibrarySortType.NEWEST_CONTENT) {
                        binding.chipGroupSorted.addChipChildren(
                            sort.id,
                            label = getString(sort.title),
                        )
                    }
                }

                StatusDownloadType.entries.forEach { downloadStatus ->
                    binding.chipGroupStatus.addChipChildren(
                        downloadStatus.id,
                        label = getString(downloadStatus.title),
                    )
                }
            }

            // Same sort list as above, but the status group stays visible and offers every status
            // except `CONTINUE_READING`.
            CatalogType.ContinueReadingSection -> {
                LibrarySortType.entries.forEach { sort ->
                    if (sort != LibrarySortType.NEWEST_CONTENT) {
                        binding.chipGroupSorted.addChipChildren(
                            sort.id,
                            label = getString(sort.title),
                        )
                    }
                }
                StatusDownloadType.entries.forEach { downloadStatus ->
                    if (downloadStatus != StatusDownloadType.CONTINUE_READING) {
                        binding.chipGroupStatus.addChipChildren(
                            downloadStatus.id,
                            label = getString(downloadStatus.title),
                        )
                    }
                }
            }

            else -> {
                LibrarySortType.entries.forEach { sort ->
                    binding.chipGroupSorted.addChipChildren(
                        sort.id,
                        label = getString(sort.title),
                    )
                }
                StatusDownloadType.entries.forEach { downloadStatus ->
                    binding.chipGroupStatus.addChipChildren(
                        downloadStatus.id,
                        label = getString(downloadStatus.title),
                    )
                }
            }
        }

        // Each chip group listener only refreshes the reset button; the selection itself is read
        // when Apply is pressed.
        binding.chipGroupSorted.setOnCheckedStateChangeListener { _, _ ->
            setVisibilityButtonReset()
        }

        binding.chipGroupStatus.setOnCheckedStateChangeListener { _, _ ->
            setVisibilityButtonReset()
        }

        binding.groupSectionCategory.setVisibleOrGone(categories.isNotEmpty())
        // The "show all" link appears once there are more than INDEX_MAX_CATEGORY categories. This
        // uses a count, while the chip cut-off in generateCategoriesView compares an index against
        // the same constant.
        binding.tvShowAllCategory.setVisibleOrGone(categories.count() > INDEX_MAX_CATEGORY)

        generateCategoriesView(categories)

        binding.chipGroupCategory.setOnCheckedStateChangeListener { _, checkedIds ->
            setVisibilityButtonReset()
            temporaryCheckedCategory = checkedIds
        }

        // Restores the previous sort and status selection by chip id, which assumes the enum ids
        // match the ids given to `addChipChildren` above.
        currentFilter?.sortType?.let {
            binding.chipGroupSorted.check(it.id)
        }

        currentFilter?.downloadType?.let {
            binding.chipGroupStatus.check(it.id)
        }

        // Only categories that got a chip, meaning the first `INDEX_MAX_CATEGORY`, have a chip
        // here to be checked.
        currentFilter?.categories?.let {
            binding.chipGroupCategory.apply {
                it.forEach { category ->
                    this.check(category.id)
                }
            }
        }

        // Syncs the reset button with whatever the restore steps checked.
        setVisibilityButtonReset()
        handleFilterViewByCatalogType()
    }

    private fun handleFilterViewByCatalogType() {
        Unit
    }

    private fun setupView() {
        binding.apply {
            btnReset.setAnimatedOnClickListener { resetFilterOnClick() }
            btnApplyFilter.setAnimatedOnClickListener { onApplyFilterClick() }
            tvShowAllCategory.setAnimatedOnClickListener { showAllCategory() }
            ivBack.setAnimatedOnClickListener { showFilterView() }
        }
    }

    /**
     * One button with two modes, chosen by its label. When it reads "apply", the chip state is
     * copied into `filterParams` and the callback fires with the same mutable list this dialog
     * keeps editing. Otherwise the checklist is being saved and the main view is rebuilt. Both
     * label strings must differ, or the save path can never run.
     */
    fun onApplyFilterClick() {
        binding.apply {
            if (btnApplyFilter.text == getString(StringResources.apply)) {
                checkFilterSort()
                checkFilterStatus()
                // Category state is read from the chips alone; `checkFilterCategory` keeps the
                // state of categories that have no chip.
                val checkedCategories = chipGroupCategory.getCheckedChipIds()
                checkFilterCategory(checkedCategories)
                onFilterApplied?.invoke(filterParams, categories)
            } else {
                setVisibilityChipGroup(true)
                val containerCategory = binding.containerCategory

                // Move the selected categories to the front, in selection order
                val checkedItems = binding.containerCategory.getSelectedCheckBoxIds()
                // Clearing every flag first means only the boxes ticked in the checklist stay
                // checked after the loop below.
                categories.forEachIndexed { i, item ->
                    categories[i] = item.copy(isChecked = false)
                }
                // Example: list c1..c7 with ticked ids [7, 2]. Step 0 removes c7 and puts it at
                // index 0, giving [c7,c1,...,c6]. Step 1 moves c2 to index 1, giving
                // [c7,c2,c1,c3,...,c6]. Ids with no matching category are skipped.
                checkedItems.forEachIndexed { index, s ->
                    categories.firstOrNull { s == it.id }?.let {
                        categories.removeAt(categories.indexOf(it))
                        categories.add(index, it.copy(isChecked = true))
                    }
                }

                // Both containers are emptied before regenerating, otherwise
                // `generateCategoriesView` would append duplicate chips and boxes.
                binding.chipGroupCategory.removeAllViews()
                containerCategory.removeAllViews()

                filterParams = filterParams.copy(categories = categories.filter { it.isChecked })

                generateCategoriesView(categories)
            }
        }
    }

    private fun showFilterView() {
        setVisibilityChipGroup(true)
    }

    /**
     * Copies the chip selection into the checklist before showing it, so boxes for the first
     * categories match the chips.
     */
    private fun showAllCategory() {
        setVisibilityChipGroup(false)
        val containerCategory = binding.containerCategory
        val checkedIds = binding.chipGroupCategory.getCheckedChipIds()
        containerCategory.setCheckedItems(checkedIds)
    }

    /**
     * With no checked chips, every category is cleared and the filter's categories become null
     * rather than an empty list.
     */
    private fun checkFilterCategory(checkedCategories: List<Int>) {
        if (checkedCategories.isNotEmpty()) {
            // Categories past the chips keep the state saved in the full category list.
            categories.forEachIndexed { i, item ->
                categories[i] = item.copy(isChecked = item.id in checkedCategories || (i >= INDEX_MAX_CATEGORY && item.isChecked))
            }
            // `filterParams` keeps the checked categories in list order, so a previous save's
            // reordering carries through.
            filterParams =
                filterParams.copy(categories = categories.filter { it.isChecked })
        } else {
            categories.forEachIndexed { i, item ->
                categories[i] = item.copy(isChecked = false)
            }
            filterParams = filterParams.copy(categories = null)
        }
    }

    /**
     * When no sort chip is checked, sorting defaults to `LATEST_ACTIVITY`, the same value reset
     * writes.
     */
    private fun checkFilterSort() {
        val chipSortId = binding.chipGroupSorted.checkedChipId
        filterParams = if (chipSortId != View.NO_ID) {
            filterParams.copy(
                sortType = LibrarySortType.getType(chipSortId),
            )
        } else {
            filterParams.copy(
                sortType = LibrarySortType.LATEST_ACTIVITY,
            )
        }
    }

    /**
     * When no status chip is checked, the status filter becomes null, meaning no status
     * restriction.
     */
    private fun checkFilterStatus() {
        val chipStatusId = binding.chipGroupStatus.checkedChipId
        filterParams = if (chipStatusId != View.NO_ID) {
            filterParams.copy(downloadType = StatusDownloadType.getType(chipStatusId))
        } else {
            filterParams.copy(downloadType = null)
        }
    }

    /**
     * Every category gets a checkbox in the full list, but only indices 0 to `INDEX_MAX_CATEGORY -
     * 1` also get a chip. With 7 categories, chips exist for indices 0 to 4 and checkboxes for all
     * 7.
     */
    private fun generateCategoriesView(categories: List<FilterCategory>) {
        categories.forEachIndexed { index, category ->
            val isMax = index < INDEX_MAX_CATEGORY
            if (isMax) {
                binding.chipGroupCategory.addChipChildren(
                    category.id,
                    category.name,
                    isChecked = category.isChecked,
                )
            }
            binding.containerCategory.addCheckBoxChild(
                category.id,
                category.name,
                category.isChecked,
            ) {}
        }
    }

    /**
     * The true branch shows the main chip view, collapses the sheet and labels the button "apply".
     * The false branch shows the category checklist, expands the sheet, labels the button "save"
     * and hides reset and "show all". The label written here is what `onApplyFilterClick` later
     * tests.
     */
    private fun setVisibilityChipGroup(isVisible: Boolean) {
        val binding = binding
        if (isVisible) {
            binding.mainContent.setVisible()
            binding.tvFilter.text = getString(StringResources.filter)
            binding.ivBack.setInvisible()
            binding.btnApplyFilter.text = getString(StringResources.apply)
            binding.categoryList.setGone()
            (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            binding.tvShowAllCategory.apply {
                setVisibleOrGone(categories.count() > INDEX_MAX_CATEGORY)
            }
            setVisibilityButtonReset()
        } else {
            binding.mainContent.setGone()
            binding.tvFilter.text = getString(StringResources.category)
            binding.ivBack.setVisible()
            binding.btnApplyFilter.text = getString(StringResources.save)
            (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            binding.categoryList.setVisible()
            binding.tvShowAllCategory.setGone()
            binding.btnReset.setGone()
        }
    }

    /**
     * Returns an empty list when there are no arguments or no category array, which hides the
     * category section in `setupChip`.
     */
    private fun loadCategories(): MutableList<FilterCategory> {
        val bundle = arguments
        return bundle?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(KEY_CATEGORIES, FilterCategory::class.java)
            } else {
                bundle.getParcelableArrayList<FilterCategory>(KEY_CATEGORIES)
            }
        }?.let { categories ->
            return categories.toMutableList()
        } ?: run {
            return mutableListOf()
        }
    }

    /**
     * Returns null when arguments are absent or the stored value is not a `LibraryFilterParams`.
     * The version split uses the typed getter on API 33 and later and a safe cast below that.
     */
    private fun getArgumentFilterParams(): LibraryFilterParams? {
        val bundle = arguments ?: return null

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(KEY_FILTER_PARAMS, LibraryFilterParams::class.java)
        } else {
            bundle.getParcelable<Parcelable>(KEY_FILTER_PARAMS) as? LibraryFilterParams
        }
    }

    /**
     * Only local state and views are cleared; the callback is not invoked, so the reset reaches
     * the caller only when Apply is pressed next.
     */
    private fun resetFilterOnClick() {
        filterParams = filterParams.copy(
            sortType = LibrarySortType.LATEST_ACTIVITY,
            downloadType = null,
            categories = null,
        )
        resetFilter()
        setVisibilityButtonReset()
    }

    /**
     * Clears chips, checkboxes and the `isChecked` flags together, so the next rebuild or apply
     * does not bring back old selections.
     */
    private fun resetFilter() {
        binding.chipGroupSorted.clearCheck()
        binding.chipGroupStatus.clearCheck()
        binding.chipGroupCategory.clearCheck()
        binding.containerCategory.setAllCheckBoxesUnchecked()
        categories.forEachIndexed { index, category ->
            categories[index] = category.copy(isChecked = false)
        }
    }

    /**
     * Reset is visible exactly when at least one sort, status or category chip is checked.
     */
    private fun setVisibilityButtonReset() {
        binding.btnReset.setVisibleOrGone(
            binding.chipGroupSorted.getCheckedChipIds()
                .isNotEmpty() || binding.chipGroupStatus.getCheckedChipIds()
                .isNotEmpty() || binding.chipGroupCategory.getCheckedChipIds()
                .isNotEmpty(),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogFragmentFilterLibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Chips are built and restored before the click listeners are attached, so the listeners never
     * see a half-filled view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupChip()
        setupView()
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Set this before the user can press Apply; without it, applying only updates local state.
     */
    fun setOnFilterApplied(filter: (LibraryFilterParams, List<FilterCategory>) -> Unit) {
        onFilterApplied = filter
    }

    /**
     * Uses the dialog style from the shared style resources for this sheet.
     */
    override fun getTheme(): Int {
        return StyleRes.TransparentBackgroundDialog
    }

    /**
     * The sheet opens collapsed; `setVisibilityChipGroup` later moves it between collapsed and
     * expanded.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        return dialog.setupState(
            BottomSheetBehavior.STATE_COLLAPSED,
            true,
        )
    }

    companion object {
        /** The apply/save button (also ViewActionDispatcher kind 13). */
        @JvmStatic
        fun onApplyClick(binding: DialogFragmentFilterLibraryBinding, dialog: FilterLibraryBottomSheetDialog, view: View) {
            dialog.onApplyFilterClick()
        }

        /**
         * Argument keys must match the ones the caller uses when it fills the fragment's bundle.
         */
        private const val KEY_CATALOG_TYPE = "catalogType"
        private const val KEY_CATEGORIES = "categories"
        private const val KEY_FILTER_PARAMS = "params"
        /**
         * Number of categories shown as chips, and the count above which "show all" appears.
         */
        private const val INDEX_MAX_CATEGORY = 5
    }
}
