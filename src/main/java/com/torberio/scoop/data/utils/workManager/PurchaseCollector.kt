/*
 * Turns a matched purchase into a WorkManager Result for the downstream collector. It first
 * reports the purchase to the checkout repository. Only for the PURCHASED state does it then
 * acknowledge the purchase if needed, consume it and validate the payment with the backend. Each
 * billing step is mirrored to the repository only when the billing client answers OK, and the
 * validation outcome picks success or retry.
 */
package com.torberio.scoop.data.utils.workManager

import androidx.work.ListenableWorker
import result.ApiResult
import app.billing.helpers.acknowledgePurchase
import app.billing.helpers.consumePurchase
import app.checkout.CheckoutRepositoryImpl
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Serves as the collector passed to PendingPurchaseFlow2's invoke, so each purchase that flow
 * emits arrives here and produces one downstream emission unless a step throws.
 */
internal class PurchaseCollector(
    private val downstream: FlowCollector<ListenableWorker.Result>,
    private val worker: PendingPurchaseWorker
) : FlowCollector<Purchase> {

    override suspend fun emit(value: Purchase) {
        val purchase = value
        val checkoutRepository = worker.paymentService as CheckoutRepositoryImpl

        // processPurchase runs before the state check, so purchases in any state are reported,
        // even those that end in retry.
        checkoutRepository.processPurchase(
            purchase = purchase,
            type = worker.orderId
        )
        Timber.d("Handle Purchase For %s", purchase.toString())
        Timber.d("with getPurchaseState(): %s", purchase.purchaseState)

        downstream.emit(
            when (purchase.purchaseState) {

                // Process purchase that completed
                Purchase.PurchaseState.PURCHASED -> {

                    // If the purchases have not been already acknowledged
                    if (!purchase.isAcknowledged) {
                        // A failed acknowledge is only logged; the repository call is skipped, but
                        // processing still goes on to consumption.
                        val billingClient = worker.use(worker.billingClient)
                        val result = billingClient.acknowledgePurchase(purchase.purchaseToken)

                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                            checkoutRepository.acknowledgePurchase(
                                orderId = worker.orderId,
                                purchaseToken = purchase.purchaseToken
                            )
                        }

                        Timber.d(
                            "aknowledgePurchase: purchaseToken %s\n   billingResult: %s",
                            purchase.purchaseToken,
                            result.toString()
                        )
                    }

                    // Consume the purchase and report a successful consumption
                    val consumeClient = worker.use(worker.billingClient)
                    // Consumption runs for every PURCHASED purchase whatever the acknowledge
                    // outcome was, and the token sent to the repository comes from the consume
                    // result rather than from the purchase.
                    val consumePurchaseOnet = consumeClient.consumePurchase(purchase.purchaseToken)
                    if (consumePurchaseOnet.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        checkoutRepository.consumePurchase(worker.orderId, consumePurchaseOnet.purchaseToken!!)

                    }

                    Timber.d(
                        "consumePurchase: purchaseToken %s\n   billingResult: %s",
                        purchase.purchaseToken,
                        consumePurchaseOnet.toString()
                    )

                    // Validation runs whatever the consume result was; the checkout order id
                    // identifies the order, and worker.orderId is passed as the type, as in
                    // processPurchase.
                    val validation = checkoutRepository.validatePayment(
                        validatePaymentBody = null,
                        orderId = worker.checkoutOrderId,
                        purchaseToken = purchase.purchaseToken,
                        type = worker.orderId
                    )


                    // Only an ApiResult.Success yields success; any other result asks WorkManager
                    // to run the worker again.
                    if (validation is ApiResult.Success) {
                        ListenableWorker.Result.success()
                    } else {
                        ListenableWorker.Result.retry()
                    }
                }

                else -> {
                    // A purchase not in the PURCHASED state, such as a pending one, skips
                    // acknowledge, consume and validation and asks for a retry.
                    ListenableWorker.Result.retry()
                }
            }
        )
    }

}
