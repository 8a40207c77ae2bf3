package com.torberio.scoop.presentation.library.mycollection.createupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torberio.scoop.presentation.databinding.DialogFragmentCreateCollectionBinding

/**
 * Asks for a collection name: empty for a new collection, or the current name (argument "name")
 * to rename one. Save hands the trimmed name to the listener and closes the sheet.
 */
class InputCollectionNameBottomSheetDialog : BottomSheetDialogFragment() {

    private var _binding: DialogFragmentCreateCollectionBinding? = null
    private var onConfirm: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentCreateCollectionBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        arguments?.getString(KEY_NAME)?.let { binding.tiEtCreateCollection.setText(it) }
        binding.btnSave.setOnClickListener {
            onConfirmClick(this, binding.tiEtCreateCollection.text?.toString().orEmpty(), null, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setOnConfirm(listener: (String) -> Unit) {
        onConfirm = listener
    }

    companion object {
        const val KEY_NAME = "name"

        /**
         * The Save button (also MultiActionCallback kind 3): the trimmed name goes to the listener
         * and closes the sheet (the server refuses an empty one with its message). Which collection
         * is renamed, if any, is the listener's.
         */
        @JvmStatic
        fun onConfirmClick(dialog: InputCollectionNameBottomSheetDialog, name: String, collectionId: Int?, view: View) {
            dialog.onConfirm?.invoke(name.trim())
            dialog.dismiss()
        }

        fun newInstance(name: String? = null) = InputCollectionNameBottomSheetDialog().apply {
            arguments = bundleOf(KEY_NAME to name)
        }
    }
}
