/*
 * Wraps the snackbar layout in a FrameLayout; callers set the message and action text through the
 * public binding.
 */
package com.torberio.scoop.presentation.utils.customView.snackbar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torberio.scoop.presentation.databinding.LayoutCustomSnackbarBinding

/** The app's snackbar content: a message and an action text (layout_custom_snackbar). */
class CustomSnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Inflation attaches the layout to this view, so binding.root must not be added to a parent
     * again.
     */
    val binding: LayoutCustomSnackbarBinding =
        LayoutCustomSnackbarBinding.inflate(LayoutInflater.from(context), this, true)
}
