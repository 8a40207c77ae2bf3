/*
 * Shows a bottom sheet where the user picks one catalog sort option and hands the pick back
 * through a callback. newInstance packs the starting option and a free-items flag into the
 * arguments. initView reads them, hides the two price chips for free items, checks the matching
 * chip and wires the listeners. Each chip change rewrites sortParam through onSortCheckedChanged,
 * and the apply button passes the latest sortParam to the callback set by setOnFilterApplied.
 */
package com.torberio.scoop.presentation.search.searchResult.bottomSheet

import com.google.android.material.chip.ChipGroup
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torberio.scoop.R
import com.torberio.scoop.databinding.BottomSheetSearchSortBinding
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BottomSheetSearchSortDialogFragment : BottomSheetDialogFragment() {

    /**
     * Current pick: seeded from the arguments in initView, overwritten on every chip change and
     * sent on apply.
     */
    private var sortParam : CatalogSortOption = CatalogSortOption.NEWEST
    /**
     * Set by setOnFilterApplied; while it is null, pressing apply does nothing.
     */
    private var onFilterApplied: ((CatalogSortOption) -> Unit)? = null

    private lateinit var binding: BottomSheetSearchSortBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the style takes effect on it.
        setStyle(STYLE_NORMAL, R.style.TransparentBackgroundDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetSearchSortBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        initView()
    }

    private fun initView() {
        // getBoolean defaults to false, so a missing flag shows the price chips; with no arguments
        // at all the chips keep their layout visibility.
        arguments?.getBoolean(KEY_FREE_ITEMS, false)?.let { isFreeItems ->
            if(!isFreeItems) {
                binding.chipHighestPrice.setVisibleOrGone(true)
                binding.chipLowestPrice.setVisibleOrGone(true)
            } else {
                binding.chipHighestPrice.setVisibleOrGone(false)
                binding.chipLowestPrice.setVisibleOrGone(false)
            }
        }

        // Safely parse arguments



        val curFilterOptions = arguments?.let {
            // Either branch ends in NEWEST when the stored value is absent or is not a
            // CatalogSortOption, and the outer fallback covers missing arguments.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_FILTER_SORT, CatalogSortOption::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(KEY_FILTER_SORT) as? CatalogSortOption ?: CatalogSortOption.NEWEST
            }
        }?: CatalogSortOption.NEWEST
        sortParam = curFilterOptions
        binding.chipGroupSortBy.apply {
            when (sortParam) {
                CatalogSortOption.RELEVANCE -> check(binding.chipRelevance.id)
                CatalogSortOption.NEWEST -> check(binding.chipNewest.id)
                CatalogSortOption.OLDEST -> check(binding.chipOldest.id)
                CatalogSortOption.HIGHEST_PRICE -> check(binding.chipHighestPrice.id)
                CatalogSortOption.LOWEST_PRICE -> check(binding.chipLowestPrice.id)
            }
        }


        binding.btnApplyFilter.setAnimatedOnClickListener { onApplyClicked(it) }

        // Attached after the initial check, so the preselection does not pass through
        // onSortCheckedChanged; sortParam already holds that value.
        binding.chipGroupSortBy.setOnCheckedStateChangeListener { group, checkedIds ->
                onSortCheckedChanged(this, binding, group, checkedIds)
            }
    }

    /**
     * Only reports the current pick without dismissing the sheet, e.g. OLDEST after the user
     * tapped the oldest chip.
     */
    fun onApplyClicked(view: View) {
            onFilterApplied?.invoke(sortParam)
    }

    fun setOnFilterApplied(filter: (CatalogSortOption) -> Unit) {
        this.onFilterApplied = filter
    }


    companion object {
        private const val KEY_FILTER_SORT = "filterSort"

        /** The checked sort chip becomes the sheet's sort option. */
        fun onSortCheckedChanged(
            fragment: BottomSheetSearchSortDialogFragment,
            binding: BottomSheetSearchSortBinding,
            group: ChipGroup,
            checkedIds: List<*>,
        ) {
                // Reads the group's checked chip rather than checkedIds; when no chip is checked
                // the id matches no branch and the option falls back to NEWEST.
                fragment.sortParam = when (group.checkedChipId) {
                    binding.chipRelevance.id -> CatalogSortOption.RELEVANCE
                    binding.chipNewest.id -> CatalogSortOption.NEWEST
                    binding.chipOldest.id -> CatalogSortOption.OLDEST
                    binding.chipHighestPrice.id -> CatalogSortOption.HIGHEST_PRICE
                    binding.chipLowestPrice.id -> CatalogSortOption.LOWEST_PRICE
                    else -> CatalogSortOption.NEWEST
                }
        }
        private const val KEY_FREE_ITEMS = "isFreeItems"
        fun newInstance(sortParam : CatalogSortOption, isFreeItems: Boolean = false): BottomSheetSearchSortDialogFragment {
            return BottomSheetSearchSortDialogFragment().apply {
                arguments = Bundle().apply {
                        putParcelable(KEY_FILTER_SORT, sortParam)
                        putBoolean(KEY_FREE_ITEMS, isFreeItems)
                }
            }
        }
    }

}
