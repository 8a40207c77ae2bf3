package dispatch

import android.view.View
import app.util.libraryField
import com.google.android.material.sidesheet.SideSheetBehavior
import java.lang.ref.WeakReference

/**
 * Settles a side sheet to [targetState] one animation frame at a time: each frame DispatchRunnable
 * kind 0 lets the sheet's drag helper go on settling, and sets the final state once it has stopped.
 */
class ItemDialogListener(val sheetBehavior: SideSheetBehavior<*>) {
    var targetState = 0
    var isPosted = false

    fun settleTo(state: Int) {
        // The behaviour keeps its view reference private: read under its own name.
        val view = sheetBehavior.libraryField<WeakReference<out View>?>("viewRef")?.get() ?: return
        targetState = state
        if (!isPosted) {
            view.postOnAnimation(DispatchRunnable(this, 0))
            isPosted = true
        }
    }
}
