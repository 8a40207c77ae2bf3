/*
 * Shows a bottom sheet with a single reload button that forwards each press to the callback set
 * through setOnButtonReloadClicked. The sheet opens collapsed, and a press does not close it, so
 * the caller decides when to dismiss. The binding lives from onCreateView to onDestroyView and
 * throws if read outside that span.
 */
package com.torberio.scoop.presentation.uikit.bottomsheet

import app.resource.StyleRes

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torberio.scoop.presentation.databinding.DialogFragmentNetworkConnectionBinding
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NetworkConnectionBottomSheetDialog : BaseDialogFragment() {

    private var _binding: DialogFragmentNetworkConnectionBinding? = null
    private val binding get() = _binding!!
    private var onButtonReload: (() -> Unit)? = null

    companion object {
        const val TAG = "networkDialog"
    }

    override fun getTheme() = StyleRes.TransparentBackgroundDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // STATE_COLLAPSED shows the sheet at its peek height rather than fully open.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).setupState(BottomSheetBehavior.STATE_COLLAPSED, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentNetworkConnectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnReload.setAnimatedOnClickListener(onClick = ::onReloadClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun onReloadClick(view: View) {
        // Does nothing when no callback was set. Repeated presses call the callback each time.
        onButtonReload?.invoke()
    }

    fun setOnButtonReloadClicked(reload: () -> Unit) {
        // Replaces any earlier callback; it is kept only in this field.
        onButtonReload = reload
    }

}
