/*
 * Extension helpers for Android views and contexts, all independent of one another: a debounced
 * text listener, keyboard control through window insets, Glide image loading, bottom-sheet
 * toggling, margin edits, dialogs and bottom sheets built from view bindings, a check for the
 * write-settings permission, ViewPager2 auto-scroll and the reader toolbar animation. autoScroll
 * is the only helper that combines other types. It registers an AutoScrollPageListener on the
 * pager and posts an AutoScrollRunnable that reads and advances the listener's position, so a
 * manual swipe also changes which page the next tick shows.
 */
package app.epub

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2

import com.torberio.scoop.R
import com.torberio.scoop.databinding.ActivityReaderBinding
import com.torberio.scoop.databinding.BottomSheetPackageExpiredBinding
import com.torberio.scoop.databinding.BottomSheetRationalPermissionBinding
import com.torberio.scoop.databinding.DialogCancelDownloadBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Delivers the text only once it has stayed the same for delay ms. If "a" is typed and then "ab"
 * within the delay, the first job is cancelled and only "ab" is delivered.
 */
fun EditText.afterTextChangedDebounce(delay: Long, input: (String) -> Unit) {
    // Holds the last text seen, so afterTextChanged calls that leave the string equal do not
    // restart the timer.
    var code = emptyString()
    var job: Job? = null
    // The SupervisorJob stops one failing delivery from cancelling the scope, so later edits can
    // still launch jobs.
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            editable?.let { e ->
                val text = e.toString()
                // Only start a new debounce when the text actually changed
                if (code != text) {
                    // A pending delivery is cancelled on every edit that changes the text, so only
                    // the most recent text can be delivered.
                    job?.cancel()
                    code = text
                    job = scope.launch {
                        delay(delay)
                        // Delivers only if no newer text has replaced this job's text during the
                        // delay.
                        if (code == text) input.invoke(text)
                    }
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Returns null when ViewCompat gives no insets controller for this view; otherwise it hides the
 * IME and returns Unit.
 */
fun View.hideKeyboard(): Unit? {
    val insetsController = ViewCompat.getWindowInsetsController(this)
    return insetsController?.hide(WindowInsetsCompat.Type.ime())
}

fun View.showKeyboard(): Unit? {
    val insetsController = ViewCompat.getWindowInsetsController(this)
    return insetsController?.show(WindowInsetsCompat.Type.ime())
}

fun Context.openSystemWritePermissions() {
    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
    // The "package:" URI points the settings screen at this app.
    intent.data = Uri.parse("package:$packageName")
    startActivity(intent)
}

fun Context.toast(message: String, length: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, message, length).show()

fun ImageView.setLocalImage(uri: Uri, circleCrop: Boolean = false) {
    val builder = Glide.with(this)
        .load(uri).diskCacheStrategy(DiskCacheStrategy.NONE)
    if (circleCrop) {
        builder.apply(RequestOptions.circleCropTransform()).into(this)
        return
    }
    builder.into(this)
}

/**
 * The callback runs only when the sheet goes from expanded to collapsed, and it runs before the
 * state changes. Any other state, such as collapsed or hidden, becomes expanded.
 */
fun BottomSheetBehavior<View>.toggleVisibility(
    actionWhenExpanded: (() -> Unit)? = null
) {
    state = if (state == BottomSheetBehavior.STATE_EXPANDED) {
        actionWhenExpanded?.invoke()
        BottomSheetBehavior.STATE_COLLAPSED
    } else {
        BottomSheetBehavior.STATE_EXPANDED
    }
}

/**
 * The result is Any because the try yields the Boolean from post while the catch yields Unit after
 * logging.
 */
fun ViewPager2.autoScroll(interval: Long = 5000): Any {
    return try {
        val handler = Handler(Looper.getMainLooper())
        // The listener sets the position to the selected page plus one, so after a swipe to page 2
        // of 3, the next tick shows 3 % 3 = 0.
        val pageHolder = AutoScrollPageListener()
        val runnable = AutoScrollRunnable(this@autoScroll, pageHolder, handler, interval)
        this.registerOnPageChangeCallback(pageHolder)
        // The first tick runs as soon as the main looper reaches it; the runnable posts each later
        // tick itself.
        handler.post(runnable)
    } catch (e: Exception) {
        // The tag applies to the next Timber log call, which is the error below.
        Timber.tag("autoScroll")
        Timber.e(e)
    }
}

/**
 * Returns false after opening the settings screen, so the caller has to check again once the user
 * comes back.
 */
fun Context.checkSystemWritePermission(): Boolean {
    return if (Settings.System.canWrite(this)) true
    else {
        openSystemWritePermissions()
        false
    }
}

fun View.setMargins(
    left: Int = (layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
    top: Int = (layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
    right: Int = (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
    bottom: Int = (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
) {
    // Throws ClassCastException if layoutParams is not a MarginLayoutParams.
    this.layoutParams = (this.layoutParams as MarginLayoutParams).apply {
        setMargins(left, top, right, bottom)
    }
}

fun Context.showAlertDialog(
    title: String,
    message: String,
    positiveText: String = getString(R.string.text_ok),
    negativeText: String = getString(R.string.text_cancel),
    outsideTouchable: Boolean = true,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null
) {
    // Uses the DialogCancelDownloadBinding layout as a general-purpose dialog, filled in with the
    // given title, message and button labels.
    val binding = DialogCancelDownloadBinding.inflate(LayoutInflater.from(this))
    val dialogBuilder = MaterialAlertDialogBuilder(this)

    with(dialogBuilder) {
        setView(binding.root)
    }

    val dialog = dialogBuilder.create()

    // A transparent window background leaves only the inflated layout's own drawing visible.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setCanceledOnTouchOutside(outsideTouchable)

    with(binding) {
        tvTitle.text = title
        tvDescription.text = message

        btnNegative.apply {
            text = negativeText
            setOnClickListener {
                // The dialog is dismissed before the action runs, so the action sees it already
                // closed.
                dialog.dismiss()
                negativeAction?.invoke()
            }
        }

        btnPositive.apply {
            text = positiveText
            setOnClickListener {
                dialog.dismiss()
                positiveAction?.invoke()
            }
        }

        dialog.show()
    }
}

/**
 * The sheet cannot be cancelled, so only the close icon or the continue button can dismiss it;
 * both just dismiss it.
 */
inline fun Context.showPremiumExpiredWhenOpenBook() {
    val inflater = LayoutInflater.from(this)
    val dialog = BottomSheetDialog(this)
    val view = BottomSheetPackageExpiredBinding.inflate(inflater)
    with(dialog) {
        setContentView(view.root)
        setCancelable(false)
        show()
    }
    with(view) {
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        btnContinue.setOnClickListener {
            dialog.dismiss()
        }
    }
}

fun Context.showRationalForPermission() {
    val inflater = LayoutInflater.from(this)
    val dialog = BottomSheetDialog(this)
    val view = BottomSheetRationalPermissionBinding.inflate(inflater)
    with(dialog) {
        setContentView(view.root)
    }
    with(view) {
        tvOpenSetting.setOnClickListener {
            // Opening settings leaves the sheet open; only tvCancel dismisses it.
            openSystemWritePermissions()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
    }
    dialog.show()
}

/**
 * When slideUp is true, the toolbar and bottom panel move back to offset 0. When it is false, the
 * toolbar moves up by its own height and the panel moves down by its own height. Both animations
 * use the same interpolator and last 250 ms.
 */
inline fun hideOrShowToolbarReader(
    actionBar: ActionBar,
    toolbar: Toolbar,
    slideUp: Boolean = true,
    binding: ActivityReaderBinding
) {
    val interpolator = if (slideUp) AccelerateInterpolator(2f) else DecelerateInterpolator(2f)
    toolbar
        .animate()
        .translationY(if (slideUp) 0f else -toolbar.height.toFloat())
        .setInterpolator(interpolator)
        .setDuration(250)
        .withEndAction {
            // The action bar is hidden or shown only after the toolbar's animation ends, so the
            // movement stays visible while it runs.
            if (slideUp) actionBar.hide() else actionBar.show()
        }
        .start()
    binding.cvMenuBottomPanel
        .animate()
        .translationY(if (!slideUp) binding.cvMenuBottomPanel.height.toFloat() else 0f)
        .setInterpolator(interpolator)
        .setDuration(250)
        .start()
}
