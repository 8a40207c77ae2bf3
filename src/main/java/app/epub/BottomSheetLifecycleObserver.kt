/*
 * Dismisses the held bottom sheet when its lifecycle owner pauses or stops, then drops the
 * reference, so a later pause or stop finds null and does nothing.
 */
package app.epub

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetLifecycleObserver(
    private var dialog: BottomSheetDialog?,
) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        dialog?.dismiss()
        dialog = null
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        dialog?.dismiss()
        dialog = null
    }
}
