/*
 * The builder keeps the settings in fields and touches no view until show, so the setters may run
 * in any order before it. Each show builds a new view from the current settings and lays it across
 * the top of the activity's content frame.
 */
package snackbar

import android.app.Activity
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.torberio.scoop.presentation.utils.customView.snackbar.widget.CustomSnackBarView

/**
 * The app's snackbar: a message bar laid over the top of the activity's content
 * (CustomSnackBarView), built step by step and shown with [show]. With auto-hide it removes
 * itself after [DURATION_MILLIS]; a tap removes it at once.
 */
class CustomSnackBar private constructor(private val activity: Activity) {
    companion object {
        const val DURATION_MILLIS = 3000L

        fun with(activity: Activity) = CustomSnackBar(activity)
    }

    private var autoHide = true
    private var title: CharSequence = ""
    /**
     * A null colour or typeface leaves the view's own styling in place.
     */
    @ColorRes private var titleColor: Int? = null
    private var typeface: Typeface? = null
    @ColorRes private var backgroundColor: Int? = null

    fun setAutoHide(autoHide: Boolean) = apply { this.autoHide = autoHide }
    fun setTitle(title: CharSequence) = apply { this.title = title }
    fun setTitleColor(@ColorRes color: Int) = apply { titleColor = color }
    fun setTypeface(typeface: Typeface) = apply { this.typeface = typeface }
    fun setBackgroundColor(@ColorRes color: Int) = apply { backgroundColor = color }

    fun show(): View {
        val view = CustomSnackBarView(activity)
        view.binding.tvSnackbarMessage.text = title
        // The action label is hidden on every show, so only the message is seen.
        view.binding.tvSnackbarAction.visibility = View.GONE
        titleColor?.let { view.binding.tvSnackbarMessage.setTextColor(ContextCompat.getColor(activity, it)) }
        typeface?.let { view.binding.tvSnackbarMessage.typeface = it }
        backgroundColor?.let { view.setBackgroundColor(ContextCompat.getColor(activity, it)) }
        // With no content frame, the view is returned unattached, with no tap handler or timer.
        val content: ViewGroup = activity.findViewById(android.R.id.content) ?: return view
        content.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        // After the first removal the view has no parent, so a tap followed by the timer removes
        // it only once.
        val hide = Runnable { (view.parent as? ViewGroup)?.removeView(view) }
        view.setOnClickListener { hide.run() }
        // With autoHide at its default of true, the bar leaves after 3000 ms unless it is tapped
        // first.
        if (autoHide) view.postDelayed(hide, DURATION_MILLIS)
        return view
    }
}
