/*
 * Submits one paging snapshot to the activity's history adapter, then asks the activity to scroll
 * to top.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import androidx.paging.PagingData
import com.torberio.scoop.domain.model.order.TransactionHistoryUiModel

class PagingDataCollector(private val activity: HistoryTransactionActivity) {
    suspend fun collect(pagingData: PagingData<TransactionHistoryUiModel>) {
        // If the adapter is null, nothing is submitted, but the scroll call still runs.
        activity.historyAdapter?.submitData(pagingData)
        activity.scrollToTopWhenChanged()
    }
}
