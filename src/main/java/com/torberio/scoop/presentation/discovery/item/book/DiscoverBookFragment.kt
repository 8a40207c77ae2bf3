/*
 * Shows the discover sections of one item type in a vertical list. newInstance stores the type
 * under "itemType", and the Hilt view model reads it back from its saved state. The view model's
 * section list feeds the adapter. Sections are fetched once per view model, and a pull-to-refresh
 * forces a new fetch.
 */
package com.torberio.scoop.presentation.discovery.item.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import discover.DiscoverSectionAdapter
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.presentation.databinding.FragmentDiscoverItemBinding
import dagger.hilt.android.AndroidEntryPoint

/** The sections of one item type on the discover tab. */
@AndroidEntryPoint
class DiscoverBookFragment : Hilt_DiscoverBookFragment() {
    companion object {
        fun newInstance(type: ItemType) = DiscoverBookFragment().apply { arguments = bundleOf("itemType" to type) }
    }

    val viewModel: NewDiscoverBookViewModel by viewModels()

    var _binding: FragmentDiscoverItemBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDiscoverItemBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding comes from onCreateView; without it, nothing is wired.
        val binding = _binding ?: return
        val sectionAdapter = DiscoverSectionAdapter(DiscoverBookSectionListener(this))
        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerview.adapter = sectionAdapter
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is dropped at once, and the list updates as sections arrive. Passing
            // true skips the view model's already-loaded check.
            binding.swipeRefresh.isRefreshing = false
            viewModel.fetchBooks(true)
        }
        // The observer is bound to the view's lifecycle, so it goes away with the view while the
        // view model keeps the list.
        viewModel.sectionList.observe(viewLifecycleOwner) { sectionAdapter.submitList(it) }
        // Passing false means nothing is fetched again when the view is recreated and sections are
        // already loaded.
        viewModel.fetchBooks(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
