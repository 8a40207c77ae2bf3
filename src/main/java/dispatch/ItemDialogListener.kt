@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dispatch

import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Settles a side sheet to [targetState] one animation frame at a time: each frame DispatchRunnable
 * kind 0 lets the sheet's drag helper go on settling, and sets the final state once it has stopped.
 */
class ItemDialogListener(val sheetBehavior: SideSheetBehavior<*>) {
    var targetState = 0
    var isPosted = false

    fun settleTo(state: Int) {
        val view = sheetBehavior.viewRef?.get() ?: return
        targetState = state
        if (!isPosted) {
            view.postOnAnimation(DispatchRunnable(this, 0))
            isPosted = true
        }
    }
}
