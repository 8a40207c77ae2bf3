/*
 * Queries the user's one-time product purchases, passes each one to the payment service, then
 * looks for the purchase whose account identifier matches the transaction's order id. A match goes
 * to handleAndValidateSinglePurchase. With no match, the order id is validated through
 * executePaymentValidation instead. loading is set to true on entry.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import app.billing.helpers.queryOneTimeProductPurchases

import com.android.billingclient.api.BillingClient
import com.torberio.scoop.domain.model.order.TransactionHistoryUiModel

class QueryPurchasesCoroutine(
    private val viewModel: HistoryTransactionViewModel,
    private val transaction: TransactionHistoryUiModel
) {
    suspend operator fun invoke() {
        viewModel.loading.postValue(true)

        val client = viewModel.use(viewModel.billingClient)
        // queryOneTimeProductPurchases and process them
        val result = client.queryOneTimeProductPurchases()

        // Nothing below runs unless the query returns OK.
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // process returned purchases
            result.purchasesList.forEach {
                viewModel.paymentService.processPurchase(
                    purchase = it,
                    type = viewModel.userRepository.getStoredCount()
                )
            }
            // The comparison is on strings, so orderId 42 matches only an identifier of exactly
            // "42". find returns the first such purchase.
            val purchase = result.purchasesList.find { it.accountIdentifiers?.obfuscatedAccountId == transaction.orderId.toString() }
            // With no matching purchase, loading is cleared here and validation relies on the
            // order id alone.
            if (purchase == null) {
                viewModel.loading.postValue(false)
                viewModel.executePaymentValidation(
                    orderId = transaction.orderId,
                    userId = viewModel.userRepository.getStoredCount()
                )
                return
            }
            viewModel.handleAndValidateSinglePurchase(purchase = purchase)
        }
    }
}
