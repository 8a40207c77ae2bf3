/*
 * Shows a success toast when a validation event carries content that is not yet handled. The
 * Boolean itself is not checked, so any unhandled content shows the toast, whether true or false.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import resource.StringRes
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.showCustomToast

class ValidateSuccessObserver(private val activity: HistoryTransactionActivity) :
    (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.let {
            activity.showCustomToast(
                activity.getString(StringRes.success_validate),
                0
            )
        }
    }
}
