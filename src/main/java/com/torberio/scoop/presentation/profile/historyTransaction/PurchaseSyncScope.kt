/*
 * Queries one-time product purchases from the billing client and passes each one to the purchase
 * service, along with a value read from the user repository.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import app.billing.helpers.queryOneTimeProductPurchases
import com.android.billingclient.api.BillingClient

class PurchaseSyncScope(private val viewModel: HistoryTransactionViewModel) {
    suspend fun run() {
        val client = viewModel.use(viewModel.billingClient)
        val (billingResult, purchases) = client.queryOneTimeProductPurchases()
        // Any response other than OK ends the sync before any purchase is processed.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return

        for (purchase in purchases) {
            // Read again for every purchase, not once per sync.
            val userId = viewModel.userRepository.getStoredCount()
            viewModel.purchaseService.processPurchase(purchase, userId)
        }
    }
}
