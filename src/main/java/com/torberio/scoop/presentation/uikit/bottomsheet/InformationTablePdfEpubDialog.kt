/*
 * Bottom sheet that shows one fixed layout and takes no arguments or callbacks. Its theme comes
 * from getTheme, and onCreateDialog passes the expanded state to the setupState helper. The
 * binding is held only between onCreateView and onDestroyView.
 */
package com.torberio.scoop.presentation.uikit.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torberio.scoop.presentation.R
import com.torberio.scoop.presentation.databinding.DialogTablePdfEpubBinding
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InformationTablePdfEpubDialog : Hilt_InformationTablePdfEpubDialog() {

    private var _binding: DialogTablePdfEpubBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {}

    override fun getTheme(): Int {
        return R.style.TransparentBackgroundDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
            .setupState(BottomSheetBehavior.STATE_EXPANDED, true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogTablePdfEpubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view be collected while the fragment instance
        // lives on.
        _binding = null
    }
}
