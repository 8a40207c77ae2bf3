/*
 * onCreateView builds the grid, a CatalogPackageAdapter whose clicks go to PackageClickHandler,
 * and a load-state listener. It then starts two coroutines on the view's lifecycle:
 * collectLifecycle and ItemPremiumSearchObserver. The package view model belongs to this fragment,
 * while the search view model is shared through the activity. onDestroyView drops the binding and
 * the adapter, and the next onCreateView rebuilds both.
 */
package com.torberio.scoop.presentation.premiums

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.callbacks.ViewActionDispatcher
import com.torberio.scoop.presentation.databinding.FragmentItemPremiumPackageBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The items inside one premium package, paged, filtered by the package search. */
@AndroidEntryPoint
class ItemPremiumPackageFragment : Hilt_ItemPremiumPackageFragment() {
    companion object {
        /**
         * The name is stored in the arguments bundle under "packageName", which the fragment
         * manager keeps across recreation.
         */
        fun newInstance(packageName: String) = ItemPremiumPackageFragment().apply {
            arguments = bundleOf("packageName" to packageName)
        }
    }

    /**
     * One instance per fragment; the search model below comes from the activity, so every fragment
     * of that activity sees the same search.
     */
    val viewModel: PremiumPackageViewModel by viewModels()
    val searchViewModel: SearchPackageItemViewModel by activityViewModels()
    /**
     * Alias of searchViewModel, the same instance.
     */
    val searchItemViewModel: SearchPackageItemViewModel get() = searchViewModel
    var premiumPackageAdapter: CatalogPackageAdapter? = null
    val packageListAdapter: CatalogPackageAdapter? get() = premiumPackageAdapter
    var _binding: FragmentItemPremiumPackageBinding? = null
    val binding get() = _binding
    var isFirstLoad = true
    var currentPage = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentItemPremiumPackageBinding.inflate(inflater, container, false)
        _binding = binding
        val adapter = CatalogPackageAdapter().apply { clickListener = PackageClickHandler(this@ItemPremiumPackageFragment, 0) }
        premiumPackageAdapter = adapter
        // The span count comes from PackageAdapterAction; a result that is not an Int throws
        // ClassCastException here.
        binding.rvPremiums.layoutManager = GridLayoutManager(requireContext(), PackageAdapterAction(this, 1)() as Int)
        binding.rvPremiums.adapter = adapter
        // The first commit's load-state case of this list (ViewActionDispatcher's last): shimmer, empty state, errors.
        adapter.addLoadStateListener { ViewActionDispatcher(29, binding, this)(it) }
        binding.btnChangeSearch.setOnClickListener { PackageClickHandler(this, 1)(it) }
        // Both coroutines are cancelled when the view is destroyed, before a later onCreateView
        // starts new ones.
        viewLifecycleOwner.lifecycleScope.launch { collectLifecycle(this@ItemPremiumPackageFragment) }
        viewLifecycleOwner.lifecycleScope.launch { ItemPremiumSearchObserver(this@ItemPremiumPackageFragment).observe() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, as on the back stack, so the view and the adapter are
        // released here.
        _binding = null
        premiumPackageAdapter = null
    }
}
