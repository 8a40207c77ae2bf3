package com.torberio.scoop.presentation.uikit.extension

import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Dismisses the error sheet when the fragment that showed it is destroyed, so the dialog's window
 * does not outlive its owner; the observer then removes itself.
 */
class DialogDismissLifecycleObserver(private val dialog: Dialog) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        if (dialog.isShowing) dialog.dismiss()
        owner.lifecycle.removeObserver(this)
    }
}
