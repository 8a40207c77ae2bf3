package com.torberio.scoop.presentation.discovery

import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.presentation.databinding.FragmentDiscoverMainBinding
import com.torberio.scoop.presentation.discovery.item.book.DiscoverBookFragment
import dagger.hilt.android.AndroidEntryPoint

/** The discover tab: one page of sections for books, magazines and newspapers. */
@AndroidEntryPoint
class DiscoverMainFragment : Hilt_DiscoverMainFragment() {
    private var _binding: FragmentDiscoverMainBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDiscoverMainBinding.inflate(inflater, container, false)
        _binding = binding
        val tabs = ItemType.entries
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int): Fragment = DiscoverBookFragment.newInstance(tabs[position])
        }
        // Every page stays attached: a page dropped into the pager's view cache while its sections
        // come in keeps a pending layout that nothing runs when it is taken back (an empty page).
        binding.viewPager.offscreenPageLimit = tabs.size
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(tabs[position].title)
        }.attach()
        // The search box opens the search screen (history, popular searches and suggestions as one types there).
        binding.searchCollection.setOnQueryTextFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view.clearFocus()
                SearchResultActivity.start(requireContext())
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
