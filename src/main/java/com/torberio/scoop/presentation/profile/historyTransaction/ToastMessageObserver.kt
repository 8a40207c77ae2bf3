/*
 * Shows each non-null message from an observed string source as a custom toast on the history
 * activity.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import com.torberio.scoop.presentation.uikit.extension.showCustomToast

class ToastMessageObserver(private val activity: HistoryTransactionActivity) : (String?) -> Unit {
    override fun invoke(message: String?) {
        message?.let {
            activity.showCustomToast(it, 0)
        }
    }
}
