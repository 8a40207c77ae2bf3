/*
 * Activity and Fragment extensions that show error or confirmation bottom sheets, hide the system
 * bars, block back presses and launch activities. Each sheet builder returns early if its host is
 * finishing or detached and picks one layout binding. It then fills the title, description and
 * buttons. Before calling show, it registers a BottomSheetLifecycleObserver on the host lifecycle,
 * so a pause or stop of the host closes the sheet. The callbacks passed in run from the dialog's
 * listeners or button clicks, never directly from the caller.
 */
package app.epub

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torberio.scoop.ColorRes
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.BottomSheetErrorBinding
import com.torberio.scoop.databinding.BottomSheetErrorDeauthBinding
import com.torberio.scoop.databinding.BottomSheetErrorNoConnectionBinding
import com.torberio.scoop.databinding.BottomSheetErrorWithActionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

fun AppCompatActivity.showGeneralErrorBottomSheet(
    title: String,
    description: String = CommonUtils.emptyString(),
    layoutInflater: LayoutInflater,
    isNoConnection: Boolean = false,
    hasAction: Boolean = false,
    onAction: (() -> Unit)? = null,
    retryText: String = getString(StringResources.text_retry),
    cancelable: Boolean = true,
    onCancel: (() -> Unit)? = null,
    color: Int = ColorRes.red,
    onDismiss: (() -> Unit)? = null,
) {
    // Avoid show error bottomsheet when activity is destroyed
    if (isDestroyed || isFinishing) {
        return
    }

    // The listeners are set before any content, so they apply whichever layout is chosen below. A
    // cancel calls dismiss, so onDismiss also runs for a cancelled sheet.
    val bottomSheet = BottomSheetDialog(this@showGeneralErrorBottomSheet).apply {
        setCancelable(cancelable)
        setOnCancelListener {
            it.dismiss()
            onCancel?.invoke()
        }
        setOnDismissListener {
            onDismiss?.invoke()
        }
    }

    when {
        // The branch order sets priority: if both isNoConnection and hasAction are true, the
        // no-connection layout is shown. That layout gets no title, description or callback.
        isNoConnection -> {
            val bindingNoConnection = BottomSheetErrorNoConnectionBinding.inflate(layoutInflater)
            bottomSheet.setContentView(bindingNoConnection.root)
        }

        hasAction -> {
            val bindingWithAction = BottomSheetErrorWithActionBinding.inflate(layoutInflater)
            bottomSheet.setContentView(bindingWithAction.root)
            bindingWithAction.apply {
                tvErrorTitle.text = title
                tvErrorDescription.text = description
                btnAction.text = retryText
                // The button dismisses first and then runs onAction. If onAction is null, the
                // button only closes the sheet.
                btnAction.setOnClickListener {
                    bottomSheet.dismiss()
                    onAction?.invoke()
                }
            }
        }

        else -> {
            val binding = BottomSheetErrorBinding.inflate(layoutInflater)
            bottomSheet.setContentView(binding.root)
            binding.apply {
                tvErrorTitle.text = title
                // color is a color resource id resolved against this activity, and only this plain
                // layout uses it.
                tvErrorTitle.setTextColor(ContextCompat.getColor(this@showGeneralErrorBottomSheet, color))
                tvErrorDescription.text = description
            }
        }
    }
    // This is added just before show, and each call adds one more observer to the lifecycle.
    lifecycle.addObserver(BottomSheetLifecycleObserver(bottomSheet))
    bottomSheet.show()
}

fun Fragment.showGeneralErrorBottomSheet(
    title: String,
    description: String = CommonUtils.emptyString(),
    layoutInflater: LayoutInflater,
    isNoConnection: Boolean = false,
    hasAction: Boolean = false,
    onAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
    onCancel: (() -> Unit)? = null,
) {
    // The fragment version checks detach and removal, not the activity state. It has no retryText,
    // color or onDismiss, so the action button keeps the text from its layout.
    if (isDetached || isRemoving) {
        return
    }

    // requireContext throws if the fragment has no context at this point.
    val bottomSheet = BottomSheetDialog(requireContext()).apply {
        setCancelable(cancelable)
        setOnCancelListener {
            it.dismiss()
            onCancel?.invoke()
        }
    }

    when {
        isNoConnection -> {
            val bindingNoConnection = BottomSheetErrorNoConnectionBinding.inflate(layoutInflater)
            bottomSheet.setContentView(bindingNoConnection.root)
        }

        hasAction -> {
            val bindingWithAction = BottomSheetErrorWithActionBinding.inflate(layoutInflater)
            bottomSheet.setContentView(bindingWithAction.root)
            bindingWithAction.run {
                tvErrorTitle.text = title
                tvErrorDescription.text = description
                btnAction.setOnClickListener {
                    bottomSheet.dismiss()
                    onAction?.invoke()
                }
            }
        }

        else -> {
            val binding = BottomSheetErrorBinding.inflate(layoutInflater)
            bottomSheet.setContentView(binding.root)
            binding.run {
                tvErrorTitle.text = title
                tvErrorDescription.text = description
            }
        }
    }
    // The fragment's own lifecycle is used, not its view lifecycle, so the sheet closes when the
    // fragment pauses or stops.
    lifecycle.addObserver(BottomSheetLifecycleObserver(bottomSheet))
    bottomSheet.show()
}

fun Activity.hideSystemUI() {
    // On API 30 and above, the insets controller hides the bars and a swipe shows them for a short
    // time. If insetsController is null, nothing changes. The navigation bar color is set only on
    // this branch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.apply {
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            window.navigationBarColor = getColor(ColorRes.transparent_navy_blue)
            hide(WindowInsets.Type.systemBars())
        }
    } else {
        // The layout flags let content draw under the hidden bars, and the sticky immersive mode
        // makes any revealed bars hide again.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
}

/**
 * The empty callback is tied to this activity's lifecycle, so while the activity is at least
 * started, back presses are consumed and do nothing.
 */
fun AppCompatActivity.holdBackStack() {
    onBackPressedDispatcher.addCallback(
        owner = this@holdBackStack,
        onBackPressed = {},
    )
}

fun AppCompatActivity.showDeauthorizeBottomSheet(
    title: String,
    description: String,
    layoutInflater: LayoutInflater,
    rightButtonText: String = getString(StringResources.text_continue),
    leftButtonText: String = getString(StringResources.text_cancel),
    onRightButtonClick: () -> Unit,
    onLeftButtonClick: () -> Unit,
) {
    // Avoid show error bottomsheet when activity is destroyed
    if (isDestroyed || isFinishing) {
        return
    }

    // There are no cancel or dismiss listeners, so cancelling the sheet runs neither button
    // callback.
    val bottomSheet = BottomSheetDialog(this@showDeauthorizeBottomSheet).apply {
        setCancelable(true)
    }

    val binding = BottomSheetErrorDeauthBinding.inflate(layoutInflater)

    bottomSheet.setContentView(binding.root)
    binding.apply {
        tvErrorTitle.text = title
        tvErrorDescription.text = description
        btnRightAction.text = rightButtonText
        btnLeftAction.text = leftButtonText
        // Each button runs its callback before dismissing, which is the reverse of the error
        // sheet's action button.
        btnRightAction.setOnClickListener {
            onRightButtonClick.invoke()
            bottomSheet.dismiss()
        }
        btnLeftAction.setOnClickListener {
            onLeftButtonClick.invoke()
            bottomSheet.dismiss()
        }
    }

    lifecycle.addObserver(BottomSheetLifecycleObserver(bottomSheet))
    bottomSheet.show()
}

/**
 * CLEAR_TASK together with NEW_TASK clears every activity in the current task and starts the
 * target as its new root.
 */
fun <A : Activity> Activity.startNewActivityAndClear(
    activity: Class<A>,
) {
    val intent = Intent(this, activity).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    }
    startActivity(intent)
}

/**
 * The expression body returns the Intent that was launched. Without newTask, the target is pushed
 * on the current stack. requireActivity throws if the fragment is not attached.
 */
fun <A : Activity> Fragment.startNewFragment(
    destination: Class<A>,
    newTask: Boolean = false,
) = Intent(requireActivity(), destination).apply {
    if (newTask) {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    }
    // Inside apply, this is the Intent, while startActivity resolves to the fragment's own method.
    startActivity(this)
}
