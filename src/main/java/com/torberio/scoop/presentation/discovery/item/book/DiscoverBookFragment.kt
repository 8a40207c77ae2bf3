package com.torberio.scoop.presentation.discovery.item.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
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

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
