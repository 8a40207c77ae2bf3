/*
 * Passes the view model's billing client to the view model's use call.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

class BillingClientSession(private val viewModel: HistoryTransactionViewModel) {
    suspend fun run() {
        viewModel.use(viewModel.billingClient)
    }
}
