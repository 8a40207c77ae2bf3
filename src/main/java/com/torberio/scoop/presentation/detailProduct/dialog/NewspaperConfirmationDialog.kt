/*
 * Bottom sheet that asks the user to confirm an item, showing its image, duration and publisher
 * from the fragment arguments. The host registers a callback with setOnConfirmationListener, and
 * the continue button runs it and then dismisses, while back only dismisses. The binding and the
 * callback last only until onDestroyView, which clears both.
 */
package com.torberio.scoop.presentation.detailProduct.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.StyleRes
import com.torberio.scoop.presentation.databinding.DialogFragmentNewspaperConfirmationBinding
import com.torberio.scoop.presentation.uikit.extension.loadImageProduct
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NewspaperConfirmationDialog : BottomSheetDialogFragment() {

    private var _binding: DialogFragmentNewspaperConfirmationBinding? = null
    /**
     * Throws if read while _binding is null, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var onConfirmClicked: (() -> Unit)? = null

    companion object {
        private const val KEY_IMAGE = "image"
        private const val KEY_DURATION = "duration"
        private const val KEY_PUBLISHER = "publisher"
    }

    override fun getTheme(): Int = StyleRes.TransparentBackgroundDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Starts the sheet expanded.
        return dialog.setupState(BottomSheetBehavior.STATE_EXPANDED, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentNewspaperConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding avoids holding the destroyed view hierarchy.
        _binding = null
        onConfirmClicked = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            btnContinue.setAnimatedOnClickListener {
                // Does nothing if no listener was set.
                onConfirmClicked?.invoke()
                // Unlike dismiss, this does not throw once the host's state has been saved.
                dismissAllowingStateLoss()
            }
            btnBack.setAnimatedOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        // Without arguments the views keep their layout content, and a missing key shows an empty
        // string.
        arguments?.let { args ->
            binding.ivProduct.loadImageProduct(args.getString("image").orEmpty())
            binding.tvDuration.text = args.getString("duration").orEmpty()
            binding.tvPublisher.text = args.getString("publisher").orEmpty()
        }
    }

    /**
     * The listener is cleared in onDestroyView, so set it while the view exists.
     */
    fun setOnConfirmationListener(listener: () -> Unit) {
        onConfirmClicked = listener
    }
}
