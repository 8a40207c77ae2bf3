package com.torberio.scoop.presentation.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torberio.scoop.databinding.FragmentStoreBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The store tab: promo carousel, pending-payment reminder, premium banners and the book,
 * newspaper and magazine sections.
 */
@AndroidEntryPoint
class StoreFragment : Hilt_StoreFragment() {

    var _binding: FragmentStoreBinding? = null
    val binding: FragmentStoreBinding? get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStoreBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
