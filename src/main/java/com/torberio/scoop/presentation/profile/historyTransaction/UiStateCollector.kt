/*
 * Collects the view model's transaction history flow and hands each emission to a new
 * PagingDataCollector; collectLatest cancels unfinished work when newer data arrives.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class UiStateCollector(private val activity: HistoryTransactionActivity) {
    suspend fun collect() {
        activity.viewModel.transactionHistory.asStateFlow().collectLatest { pagingData ->
            PagingDataCollector(activity).collect(pagingData)
        }
    }
}
