/*
 * Bottom sheet that shows a title, a description, up to two action buttons and an illustration,
 * all read from the arguments that newInstance writes. Callers register left, right and dismiss
 * callbacks through setters. These callbacks live in instance fields, not in the arguments, so a
 * recreated dialog has none. The binding exists only between onCreateView and onDestroyView, and
 * setupView fills it in onViewCreated.
 */
package com.torberio.scoop.presentation.uikit.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import functions.ActionCallback
import com.torberio.scoop.presentation.R
import com.torberio.scoop.presentation.databinding.DialogFragmentInformationBinding
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InformationBottomSheetDialog : Hilt_InformationBottomSheetDialog() {

    private var _binding: DialogFragmentInformationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private var onDismissDialog: ActionCallback? = null
    private var onLeftActionClicked: ActionCallback? = null
    private var onRightActionClicked: ActionCallback? = null

    fun setOnDismissDialog(dismiss: ActionCallback) {
        onDismissDialog = dismiss
    }

    fun setOnLeftActionClick(left: ActionCallback) {
        onLeftActionClicked = left
    }

    fun setOnRightActionClick(right: ActionCallback) {
        onRightActionClicked = right
    }

    private fun setupView() {
        binding.apply {
            arguments?.let { args ->
                tvTitle.text = args.getString(KEY_INFO_TITLE) ?: return
                tvDesc.text = args.getCharSequence(KEY_INFO_DESC) ?: return
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // A null justifiedMode stored by newInstance reads as false here, so the text
                    // stays unjustified.
                    val justifiedMode = args.getBoolean(KEY_JUSTIFIED_MODE, false)
                    if (justifiedMode) tvDesc.justificationMode =
                        Layout.JUSTIFICATION_MODE_INTER_WORD
                }

                // A null label hides its button. For example, newInstance(title, desc, right =
                // "OK") shows only the right button.
                val leftAction = args.getString(KEY_INFO_LEFT_BUTTON)
                if (leftAction != null) {
                    btnLeftAction.setVisible()
                    btnLeftAction.text = leftAction
                    btnLeftAction.setOnClickListener { onLeftButtonClicked() }
                } else {
                    btnLeftAction.setGone()
                }

                val rightAction = args.getString(KEY_INFO_RIGHT_BUTTON)
                if (rightAction != null) {
                    btnRightAction.setVisible()
                    btnRightAction.text = rightAction
                    btnRightAction.setOnClickListener { onRightButtonClicked() }
                } else {
                    btnRightAction.setGone()
                }

                // A null illustration stored by newInstance reads as the default -1, which is
                // mapped back to null so the image is hidden.
                val illustration = args.getInt(KEY_IMAGE_ILLUSTRATION, -1).takeIf { it != -1 }
                if (illustration != null) {
                    ivIllustration.setVisible()
                    ivIllustration.setImageResource(illustration)
                } else {
                    ivIllustration.setGone()
                }
            }
        }
    }

    private fun onRightButtonClicked() {
        onRightActionClicked?.invoke()
        // Dismissing with state loss allowed means a click that arrives after the host has saved
        // its state does not throw.
        dismissAllowingStateLoss()
    }

    private fun onLeftButtonClicked() {
        onLeftActionClicked?.invoke()
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, and onCreate comes before
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.TransparentBackgroundDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
            .setupState(BottomSheetBehavior.STATE_EXPANDED, true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including those from the buttons. A button click therefore
        // fires its own callback first and then this one.
        onDismissDialog?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    companion object {
        private const val KEY_INFO_TITLE = "titleInfo"
        private const val KEY_INFO_DESC = "descInfo"
        private const val KEY_INFO_LEFT_BUTTON = "leftButton"
        private const val KEY_INFO_RIGHT_BUTTON = "rightButton"
        private const val KEY_JUSTIFIED_MODE = "justifiedMode"
        private const val KEY_IMAGE_ILLUSTRATION = "illustration"

        /**
         * Leaving left or right null hides that button. A null justifiedMode leaves the text
         * unjustified, and a null illustration hides the image.
         */
        fun newInstance(
            title: String,
            description: CharSequence,
            left: String? = null,
            right: String? = null,
            justifiedMode: Boolean? = null,
            @DrawableRes illustration: Int? = null,
        ): InformationBottomSheetDialog {
            val dialog = InformationBottomSheetDialog()
            val args = bundleOf(
                KEY_INFO_TITLE to title,
                KEY_INFO_DESC to description,
                KEY_INFO_LEFT_BUTTON to left,
                KEY_INFO_RIGHT_BUTTON to right,
                KEY_JUSTIFIED_MODE to justifiedMode,
                KEY_IMAGE_ILLUSTRATION to illustration
            )
            dialog.arguments = args
            return dialog
        }
    }
}
