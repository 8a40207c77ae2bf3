package com.torberio.scoop.presentation.uikit.extension

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on to onSafeClick only when at least interval ms went by since the last click it
 * passed on; the first click always passes.
 */
class SafeClickListener(
    private val interval: Int = 1000,
    private val onSafeClick: (View) -> Unit,
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        onSafeClick(v)
    }
}
