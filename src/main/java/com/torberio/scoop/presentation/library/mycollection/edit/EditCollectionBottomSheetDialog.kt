/*
 * Shows one collection's name as the title and reports the tapped action through a single Boolean
 * callback. The caller sets that callback with setOnEditCollectionListener. The sheet neither
 * closes itself nor acts on the collection; the listener decides both.
 */
package com.torberio.scoop.presentation.library.mycollection.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torberio.scoop.presentation.databinding.DialogFragmentEditCollectionBinding

/**
 * Options of one collection (its name in argument "name"): rename (true) or delete (false).
 */
class EditCollectionBottomSheetDialog : BottomSheetDialogFragment() {

    private var _binding: DialogFragmentEditCollectionBinding? = null
    private var onEditCollection: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentEditCollectionBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        // A missing argument leaves the title empty.
        binding.tvTitle.text = arguments?.getString("name").orEmpty()
        binding.tvEdit.setOnClickListener { onEditCollection?.invoke(true) }
        binding.tvTrash.setOnClickListener { onEditCollection?.invoke(false) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Kept only in a field, so a sheet the system recreates has no listener, and its taps do
     * nothing until the listener is set again.
     */
    fun setOnEditCollectionListener(listener: (Boolean) -> Unit) {
        onEditCollection = listener
    }
}
