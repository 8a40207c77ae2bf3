/*
 * Looks up the one-time purchase that belongs to this worker's checkout order and user, and hands
 * it to the given collector, or else ends by throwing one of the worker's exceptions. When the
 * billing query does not return OK, it asks the checkout backend for the order status instead.
 * That status decides between a payment failure and a billing-not-ready error.
 */
package com.torberio.scoop.data.utils.workManager

import result.ApiResult
import app.billing.helpers.queryOneTimeProductPurchases
import app.checkout.CheckoutRepositoryImpl
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

internal class PendingPurchaseFlow2(private val worker: PendingPurchaseWorker) {

    suspend operator fun invoke(handleOnPurchase: FlowCollector<Purchase>) {
        val billingClient = worker.use(worker.billingClient)
        val purchasesResult = billingClient.queryOneTimeProductPurchases()

        // Only an OK response lets the fetched list be trusted; any other code falls through to
        // the backend order check.
        if (purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val fetched = purchasesResult.purchasesList
            val locallyStored = worker.pendingPurchases
            // Fetched purchases come before locally stored ones, so when both hold a match, find
            // returns the billing client's copy. A match needs the account id to equal the
            // checkout order id text and the profile id to equal the user id text; a purchase with
            // null accountIdentifiers never matches.
            val purchase = (fetched + locallyStored).find {
                it.accountIdentifiers?.obfuscatedAccountId == worker.checkoutOrderId.toString()
                        && it.accountIdentifiers?.obfuscatedProfileId == worker.userId.toString()
            }
            if (purchase != null) {
                /* The unprocessed purchase is found and we can resolve this */
                handleOnPurchase.emit(purchase)
            } else {
                /* The unprocessed purchase is not available yet */
                throw PendingPurchaseWorker.PurchaseNotReceivedException()
            }
        } else {
            val paymentService = worker.paymentService as CheckoutRepositoryImpl
            // Get Order Status
            val result = paymentService.fetchOrder(worker.checkoutOrderId)
            // A Success carrying one of the three failed statuses, or a 401 Failure, becomes
            // PaymentFailException; every other outcome, including any other status, reaches the
            // BillingNotReadyException below.
            when (result) {
                is ApiResult.Success -> {
                    if (setOf(
                            "Order Cancelled",
                            "Expired Order",
                            "Payment Error"
                        ).contains(result.data!!.orderStatus)
                    ) {
                        throw PendingPurchaseWorker.PaymentFailException()
                    }
                }

                is ApiResult.Failure -> {
                    if (result.code == 401) throw PendingPurchaseWorker.PaymentFailException()
                }

                else -> {}
            }
            throw PendingPurchaseWorker.BillingNotReadyException()
        }
    }
}
