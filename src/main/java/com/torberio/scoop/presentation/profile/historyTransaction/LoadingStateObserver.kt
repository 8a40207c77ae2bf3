/*
 * Reacts to loading-state changes by toggling the loading view and refreshing the history list
 * once loading ends.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone

class LoadingStateObserver(private val activity: HistoryTransactionActivity) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        // A null value is ignored, so neither the view nor the list changes.
        isLoading?.let {
            activity.binding.loadingView.setVisibleOrGone(it)
            if (!it) activity.historyAdapter?.refresh()
        }
    }
}
