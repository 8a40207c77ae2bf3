/*
 * Shows a bottom sheet with a title, a description, an optional image and up to three optional
 * buttons, all read back from the arguments that newInstance writes. Callers hook in through the
 * setters, which keep the callbacks in plain fields rather than in the arguments. The view is
 * bound in onCreateView, filled by setupView from onViewCreated, and released in onDestroyView, so
 * binding is only valid between those two. A button press marks actionTaken before dismissing,
 * which lets onDismiss tell a button close from any other close.
 */
package com.torberio.scoop.presentation.uikit.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf

import app.resource.DimenRes
import app.resource.StyleRes

import com.torberio.scoop.presentation.databinding.DialogReadingReminderBinding
import com.torberio.scoop.presentation.uikit.extension.loadImage
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.setupState
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InformationVerticalBottomSheetDialog : BaseDialogFragment() {

    companion object {

        private const val KEY_TITLE = "title"
        private const val KEY_DESC = "desc"
        private const val KEY_FIRST_BUTTON = "firstButton"
        private const val KEY_SECOND_BUTTON = "secondButton"
        private const val KEY_THIRD_BUTTON = "thirdButton"
        private const val KEY_IMAGE_RES = "image"
        private const val KEY_IS_READING_REMINDER = "isReadingReminder"

        /**
         * Any button label left null hides that button in setupView, and a null image hides the
         * image.
         */
        fun newInstance(
            title: String,
            desc: String,
            @DrawableRes image: Int? = null,
            firstButton: String? = null,
            secondButton: String? = null,
            thirdButton: String? = null
        ): InformationVerticalBottomSheetDialog {
            return InformationVerticalBottomSheetDialog().apply {
                arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_DESC to desc,
                    KEY_IMAGE_RES to image,
                    KEY_FIRST_BUTTON to firstButton,
                    KEY_SECOND_BUTTON to secondButton,
                    KEY_THIRD_BUTTON to thirdButton,
                )
            }
        }

    }

    private var _binding: DialogReadingReminderBinding? = null
    /**
     * Every button handler sets this before it dismisses. It is never reset, so once a button is
     * pressed this instance will not report a plain dismissal.
     */
    private var actionTaken = false
    private var onFirstActionClicked: (() -> Unit)? = null
    private var onSecondActionClicked: (() -> Unit)? = null
    private var onThirdActionClicked: (() -> Unit)? = null
    private var onDismissDialog: (() -> Unit)? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun getTheme() = StyleRes.TransparentBackgroundDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Opens the sheet fully expanded rather than at its peek height.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).setupState(
            behaviorState = BottomSheetBehavior.STATE_EXPANDED,
            cancelAble = true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The image size follows the new orientation. On first display the size comes from the
        // layout file, since adjustImageSize runs only here.
        adjustImageSize(newConfig.orientation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogReadingReminderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This also runs for button closes, since dismissAllowingStateLoss ends here. The flag
        // limits onDismissDialog to closes that did not come from a button.
        if (!actionTaken) onDismissDialog?.invoke()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setOnDismissDialog(dismiss: () -> Unit) {
        onDismissDialog = dismiss
    }


    fun setOnFirstActionClicked(first: () -> Unit) {
        onFirstActionClicked = first
    }

    fun setOnSecondActionClicked(second: () -> Unit) {
        onSecondActionClicked = second
    }

    fun setOnThirdActionClicked(third: () -> Unit) {
        onThirdActionClicked = third
    }


    private fun setupView() = with(binding) {
        btnFirst.setAnimatedOnClickListener(onClick = ::onFirstButtonClick)
        btnSecond.setAnimatedOnClickListener(onClick = ::onSecondButtonClick)
        btnThird.setAnimatedOnClickListener(onClick = ::onThirdButtonClick)

        var imageRes: Int? = null

        // Without arguments, every view keeps its layout default.
        arguments?.run {
            tvTitle.text = getString(KEY_TITLE) ?: ""
            tvDesc.text = getString(KEY_DESC) ?: ""
            // Example: newInstance with image = null stores null, getInt returns -1, imageRes
            // becomes null and the image is hidden. A real drawable id passes through unchanged.
            val imageId = getInt(KEY_IMAGE_RES, -1)
            imageRes = if (imageId != -1) imageId else null

            if (imageRes != null) {
                imageRes?.let {
                    // Disk caching is turned off for this load. If loadImage returns null, the
                    // image is hidden instead.
                    image.loadImage(
                        it,
                        diskCacheStrategy = DiskCacheStrategy.NONE
                    ) ?: image.setGone()
                }
            } else image.setGone()

            // Each button shows only when its label was given. An empty string still shows a
            // button with empty text.
            val firstButton = getString(KEY_FIRST_BUTTON)
            if (firstButton != null) {
                btnFirst.setVisible()
                btnFirst.text = firstButton
            } else {
                btnFirst.setGone()
            }

            val secondButton = getString(KEY_SECOND_BUTTON)
            if (secondButton != null) {
                btnSecond.setVisible()
                btnSecond.text = secondButton
            } else {
                btnSecond.setGone()
            }

            val thirdButton = getString(KEY_THIRD_BUTTON)
            if (thirdButton != null) {
                btnThird.setVisible()
                btnThird.text = thirdButton
            } else {
                btnThird.setGone()
            }

        }

    }

    private fun onFirstButtonClick(view: View) {
        // The flag must be set before dismissing so that onDismiss sees it and skips
        // onDismissDialog.
        actionTaken = true
        onFirstActionClicked?.invoke()
        // Unlike plain dismiss, this does not throw when state has already been saved, for example
        // if the callback has just navigated away.
        dismissAllowingStateLoss()
    }

    private fun onSecondButtonClick(view: View) {
        actionTaken = true
        onSecondActionClicked?.invoke()
        dismissAllowingStateLoss()
    }

    private fun onThirdButtonClick(view: View) {
        actionTaken = true
        onThirdActionClicked?.invoke()
        dismissAllowingStateLoss()
    }

    private fun adjustImageSize(orientation: Int) {
        when (orientation) {
            // Portrait gets a 240dp square and landscape a 100dp square. Any other orientation
            // value leaves the current size, though a layout pass is still requested.
            Configuration.ORIENTATION_PORTRAIT -> {
                val layoutParams = binding.image.layoutParams
                layoutParams.width = resources.getDimensionPixelSize(DimenRes.dimen_240dp)
                layoutParams.height = resources.getDimensionPixelSize(DimenRes.dimen_240dp)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                val layoutParams = binding.image.layoutParams
                layoutParams.width = resources.getDimensionPixelSize(DimenRes.dimen_100dp)
                layoutParams.height = resources.getDimensionPixelSize(DimenRes.dimen_100dp)
            }
        }
        // Changing the layoutParams fields in place has no visible effect until a new layout is
        // requested.
        binding.image.requestLayout()
    }

}
