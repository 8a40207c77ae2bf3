/*
 * Shows bottom-sheet dialogs from fragments and activities, and sets up how a sheet behaves once
 * it is on screen. The information, vertical and network helpers each build a dialog, wrap the
 * caller's optional callbacks, and show it inside a coroutine on the main dispatcher in the
 * owner's lifecycleScope. Before showing, hideDialog dismisses any dialog already under the same
 * tag and returns the open transaction that show() commits, so only one dialog per tag is visible.
 * If showing throws, the text appears as a toast instead. setupState, the error sheet and
 * updateFullHeight work on plain BottomSheetDialog instances, outside any fragment manager.
 */
package com.torberio.scoop.presentation.uikit.extension

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.resource.DrawableRes
import app.resource.StringResources
import com.torberio.scoop.presentation.databinding.BottomSheetErrorBinding
import com.torberio.scoop.presentation.databinding.BottomSheetErrorWithActionBinding
import com.torberio.scoop.presentation.uikit.bottomsheet.InformationBottomSheetDialog
import com.torberio.scoop.presentation.uikit.bottomsheet.InformationVerticalBottomSheetDialog
import com.torberio.scoop.presentation.uikit.bottomsheet.NetworkConnectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources.ViewIds

/**
 * Uses the child fragment manager, so only dialogs owned by this fragment are found. The fragment
 * found under the tag must be a DialogFragment, or the cast throws. The transaction is returned
 * uncommitted. When no fragment has the tag, it comes back empty and the caller's show() commits
 * only the add.
 */
fun Fragment.hideDialog(strTag: String): FragmentTransaction {
    childFragmentManager.beginTransaction().also { transaction ->
        childFragmentManager.findFragmentByTag(strTag)?.let {
            (it as DialogFragment).dismissAllowingStateLoss()
            transaction.remove(it)
        }
        return transaction
    }
}

/**
 * Same as the fragment version but searches the activity's supportFragmentManager, so it does not
 * see dialogs held in a fragment's child manager.
 */
fun AppCompatActivity.hideDialog(strTag: String): FragmentTransaction {
    supportFragmentManager.beginTransaction().also {
        supportFragmentManager.findFragmentByTag((strTag))?.let { frag ->
            (frag as DialogFragment).dismissAllowingStateLoss()
            it.remove(frag)
        }
        return it
    }
}

/**
 * Returns the launched Job. The coroutine is tied to the activity's lifecycle and is cancelled
 * when the activity is destroyed. Callers may pass a styled CharSequence description here, while
 * the fragment overload takes only String.
 */
fun AppCompatActivity.showInformationDialog(
    title: String,
    description: CharSequence,
    leftButtonText: String? = null,
    rightButtonText: String? = null,
    leftButtonClicked: (() -> Unit)? = null,
    rightButtonClicked: (() -> Unit)? = null,
    onDismissDialog: (() -> Unit)? = null,
    isJustifiedMode: Boolean = false,
    illustration: Int? = null,
) = lifecycleScope.launch(Dispatchers.Main) {
    val dialog = InformationBottomSheetDialog.newInstance(
        title,
        description,
        leftButtonText,
        rightButtonText,
        isJustifiedMode,
        illustration,
    )
    // Null callbacks are wrapped rather than passed through, so the dialog always receives a
    // listener, and a click with no callback does nothing.
    dialog.setOnLeftActionClick {
        leftButtonClicked?.invoke()
    }
    dialog.setOnRightActionClick {
        rightButtonClicked?.invoke()
    }
    dialog.setOnDismissDialog {
        onDismissDialog?.invoke()
    }
    try {
        // hideDialog runs first, so an earlier information dialog is dismissed and the new one is
        // added under the same tag in one transaction. Committing can throw IllegalStateException
        // once the activity's state has been saved.
        dialog.show(hideDialog("information-dialog-tag"), "information-dialog-tag")
    } catch (e: Exception) {
        // Empty parts are dropped before joining. Title "Oops" with description "" gives "Oops".
        // Title "Oops" with description "Try again" gives "Oops, Try again".
        showCustomToast(listOf(title, description).filter { it.isNotEmpty() }.joinToString(", "))
    }
}

/**
 * The dialog goes into this fragment's child fragment manager, and the coroutine runs on the
 * fragment's lifecycleScope, not its view lifecycle.
 */
fun Fragment.showInformationDialog(
    title: String,
    description: String,
    leftButtonText: String? = null,
    rightButtonText: String? = null,
    leftButtonClicked: (() -> Unit)? = null,
    rightButtonClicked: (() -> Unit)? = null,
    onDismissDialog: (() -> Unit)? = null,
    isJustifiedMode: Boolean = false,
    illustration: Int? = null,
) = lifecycleScope.launch(Dispatchers.Main) {
    val dialog = InformationBottomSheetDialog.newInstance(
        title,
        description,
        leftButtonText,
        rightButtonText,
        isJustifiedMode,
        illustration,
    )
    dialog.setOnLeftActionClick {
        leftButtonClicked?.invoke()
    }
    dialog.setOnRightActionClick {
        rightButtonClicked?.invoke()
    }
    dialog.setOnDismissDialog {
        onDismissDialog?.invoke()
    }
    try {
        dialog.show(hideDialog("information-dialog-tag"), "information-dialog-tag")
    } catch (e: Exception) {
        showCustomToast(listOf(title, description).filter { it.isNotEmpty() }.joinToString(", "))
    }
}

/**
 * Shares "information-dialog-tag" with showInformationDialog, so showing either one dismisses
 * whichever of the two is currently up.
 */
fun Fragment.showInformationVerticalDialog(
    title: String,
    description: String,
    imageResource: Int? = null,
    firstButtonText: String? = null,
    secondButtonText: String? = null,
    thirdButtonText: String? = null,
    firstButtonClicked: (() -> Unit)? = null,
    secondButtonClicked: (() -> Unit)? = null,
    thirdButtonClicked: (() -> Unit)? = null,
    onDismissDialog: (() -> Unit)? = null,
) = lifecycleScope.launch(Dispatchers.Main) {
    val dialog = InformationVerticalBottomSheetDialog.newInstance(
        title,
        description,
        imageResource,
        firstButtonText,
        secondButtonText,
        thirdButtonText,
    )
    dialog.setOnDismissDialog {
        onDismissDialog?.invoke()
    }
    dialog.setOnFirstActionClicked {
        firstButtonClicked?.invoke()
    }
    dialog.setOnSecondActionClicked {
        secondButtonClicked?.invoke()
    }
    dialog.setOnThirdActionClicked {
        thirdButtonClicked?.invoke()
    }
    try {
        dialog.show(
            hideDialog("information-dialog-tag"),
            "information-dialog-tag",
        )
    } catch (e: Exception) {
        showCustomToast(listOf(title, description).filter { it.isNotEmpty() }.joinToString(", "))
    }
}

/**
 * Activity counterpart of the vertical dialog, using the same shared tag in the activity's
 * fragment manager.
 */
fun AppCompatActivity.showInformationVerticalDialog(
    title: String,
    description: String,
    imageResource: Int? = null,
    firstButtonText: String? = null,
    secondButtonText: String? = null,
    thirdButtonText: String? = null,
    firstButtonClicked: (() -> Unit)? = null,
    secondButtonClicked: (() -> Unit)? = null,
    thirdButtonClicked: (() -> Unit)? = null,
    onDismissDialog: (() -> Unit)? = null,
) = lifecycleScope.launch(Dispatchers.Main) {
    val dialog = InformationVerticalBottomSheetDialog.newInstance(
        title,
        description,
        imageResource,
        firstButtonText,
        secondButtonText,
        thirdButtonText,
    )
    dialog.setOnDismissDialog {
        onDismissDialog?.invoke()
    }
    dialog.setOnFirstActionClicked {
        firstButtonClicked?.invoke()
    }
    dialog.setOnSecondActionClicked {
        secondButtonClicked?.invoke()
    }
    dialog.setOnThirdActionClicked {
        thirdButtonClicked?.invoke()
    }
    try {
        dialog.show(
            hideDialog("information-dialog-tag"),
            "information-dialog-tag",
        )
    } catch (e: Exception) {
        showCustomToast(listOf(title, description).filter { it.isNotEmpty() }.joinToString(", "))
    }
}

/**
 * Uses its own "networkDialog" tag, so it replaces only an earlier network dialog and leaves
 * information dialogs alone.
 */
fun Fragment.showNetworkConnectionDialog(actionReload: () -> Unit) =
    lifecycleScope.launch(Dispatchers.Main) {
        val dialog = NetworkConnectionBottomSheetDialog()
        dialog.setOnButtonReloadClicked {
            // The reload action runs before the dismiss. Dismissing with state loss allowed avoids
            // an exception if the button is tapped after the host's state was saved.
            actionReload.invoke()
            dialog.dismissAllowingStateLoss()
        }
        try {
            dialog.show(hideDialog("networkDialog"), "networkDialog")
        } catch (e: Exception) {
            // The fallback toast shows a fixed lost-connection message instead of the dialog.
            showCustomToast(getString(StringResources.desc_lost_connection))
        }
    }

fun AppCompatActivity.showNetworkConnectionDialog(actionReload: () -> Unit) =
    lifecycleScope.launch(Dispatchers.Main) {
        val dialog = NetworkConnectionBottomSheetDialog()
        dialog.setOnButtonReloadClicked {
            actionReload.invoke()
            dialog.dismissAllowingStateLoss()
        }
        try {
            dialog.show(hideDialog("networkDialog"), "networkDialog")
        } catch (e: Exception) {
            showCustomToast(getString(StringResources.desc_lost_connection))
        }
    }

/**
 * The default texts are read from resources at call time, only when the caller omits them. Only
 * the right button is set, so the left button text stays null.
 */
fun AppCompatActivity.showRetryPageDialog(
    title: String = getString(StringResources.http_conflict_title),
    description: String = getString(StringResources.http_conflict_desc),
    buttonText: String = getString(StringResources.text_retry),
    rightButtonClicked: (() -> Unit)? = null,
) = showInformationDialog(
    title = title,
    description = description,
    rightButtonText = buttonText,
    rightButtonClicked = rightButtonClicked,
)

/**
 * Fragment counterpart, delegating to the fragment showInformationDialog and its child fragment
 * manager.
 */
fun Fragment.showRetryPageDialog(
    title: String = getString(StringResources.http_conflict_title),
    description: String = getString(StringResources.http_conflict_desc),
    buttonText: String = getString(StringResources.text_retry),
    rightButtonClicked: (() -> Unit)? = null,
) = showInformationDialog(
    title = title,
    description = description,
    rightButtonText = buttonText,
    rightButtonClicked = rightButtonClicked,
)

/**
 * Must be called before show(). A Dialog keeps a single show listener, so this replaces any set
 * earlier. The settings are applied again every time the dialog is shown. The same dialog is
 * returned for chaining.
 */
fun BottomSheetDialog.setupState(
    behaviorState: Int,
    cancelAble: Boolean,
    setSoftInputMode: Boolean = false,
    isRequireFullScreen: Boolean = false,
): Dialog {
    setOnShowListener { dialogInterface ->
        onSetupShow(isRequireFullScreen, behaviorState, setSoftInputMode, cancelAble, this, dialogInterface)
    }
    return this
}

private fun onSetupShow(
    isRequireFullScreen: Boolean,
    behaviorState: Int,
    setSoftInputMode: Boolean,
    cancelAble: Boolean,
    dialog: BottomSheetDialog,
    di: DialogInterface,
) {
    // The interface passed to the show listener is the dialog itself, which is why this cast
    // holds.
    val sheetDialog = (di as BottomSheetDialog)
    val bottomSheet = sheetDialog.findViewById<ViewGroup>(ViewIds.design_bottom_sheet)
    // If the sheet container is not found, the background and behaviour setup are skipped, but
    // soft input mode and cancelability below are still applied.
    bottomSheet?.run {
        setBackgroundResource(DrawableRes.top_rounded_background)
        val bottomSheetBehavior = BottomSheetBehavior.from(this)
        bottomSheetBehavior.isHideable = true
        if (isRequireFullScreen) {
            // The display height in pixels becomes the peek height. The layout height of -1 equals
            // ViewGroup.LayoutParams.MATCH_PARENT, and requestLayout makes the new height take
            // effect.
            bottomSheetBehavior.setPeekHeight(resources.displayMetrics.heightPixels)
            layoutParams.height = -1
            requestLayout()
        }
        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                    // Once the sheet reaches the hidden state, the dialog is dismissed, so its
                    // window does not stay behind after the sheet is swiped away.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dialog.dismiss()
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) {
                    // Not implement
                }
            },
        )
        // behaviorState is handed over only after the callback above has been registered.
        bottomSheetBehavior.setState(behaviorState)
    }
    if (setSoftInputMode) {
        // With adjust-resize, the window shrinks when the keyboard opens, so inputs inside the
        // sheet stay visible.
        sheetDialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
        )
    }
    sheetDialog.setCancelable(cancelAble)
}

/**
 * Runs right away on the caller's thread with no coroutine, so it must be called from the main
 * thread. The dialog is shown directly, not through a fragment manager, so no tag replaces an
 * earlier one.
 */
fun Fragment.showGeneralErrorBottomSheet(
    title: String,
    description: String = "",
    layoutInflater: LayoutInflater,
    isErrorWithAction: Boolean = false,
    errorAction: (() -> Unit)? = null,
    isCancelable: Boolean = true,
    onCancelAction: (() -> Unit)? = null,
) {
    // Returns early when the fragment is not added, detached or being removed, before
    // requireContext could throw for a missing context.
    if (!isAdded || isDetached || isRemoving) return

    val dialog =
        BottomSheetDialog(requireContext()).apply {
            setCancelable(isCancelable)
            // Fires only on a cancel, such as back press or an outside tap while cancelable. It
            // does not fire on the dismiss() in the action button.
            setOnCancelListener {
                onCancelAction?.invoke()
            }
        }

    if (isErrorWithAction) {
        val bottomSheetErrorBinding = BottomSheetErrorWithActionBinding.inflate(layoutInflater)
        dialog.setContentView(bottomSheetErrorBinding.root)
        bottomSheetErrorBinding.apply {
            tvErrorTitle.text = title
            tvErrorDescription.text = description
            btnAction.setOnClickListener {
                // Dismissing first closes the sheet before errorAction runs, and because this is
                // not a cancel, onCancelAction is not called.
                dialog.dismiss()
                errorAction?.invoke()
            }
        }
    } else {
        // This layout has no button, so the sheet closes only through a cancel gesture.
        val bottomSheetErrorBinding = BottomSheetErrorBinding.inflate(layoutInflater)
        dialog.setContentView(bottomSheetErrorBinding.root)

        bottomSheetErrorBinding.apply {
            tvErrorTitle.text = title
            tvErrorDescription.text = description
        }
    }
    // The observer is given the dialog and is added to the fragment's lifecycle, not its view
    // lifecycle.
    lifecycle.addObserver(DialogDismissLifecycleObserver(dialog))

    dialog.show()
}

/**
 * Utility function to get screen height
 */
private fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

fun BottomSheetDialog.updateFullHeight() {
    // Does nothing if the sheet container is not found. It is used after the dialog's content
    // exists.
    val bottomSheet = findViewById<View>(ViewIds.design_bottom_sheet)
    bottomSheet?.let {
        // When the view has no layout params, new MATCH_PARENT params are created. Either way, the
        // height is then forced to MATCH_PARENT.
        it.layoutParams = (it.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )).apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        it.requestLayout()
        val behavior = BottomSheetBehavior.from(it)
        // The display height in pixels from the sheet's own resources becomes the peek height.
        behavior.setPeekHeight(it.resources.displayMetrics.heightPixels)
    }
}
