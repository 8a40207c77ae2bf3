/*
 * Takes one Google Play purchase through acknowledge, consume and server validation, and reports
 * the result through the view model's loading, event and error LiveData. For PURCHASED it
 * acknowledges on the billing client if needed, then consumes, and sends each step to the payment
 * service only after the client returns OK. It then validates the order on the server. PENDING and
 * UNSPECIFIED_STATE only turn the loading indicator off.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import app.billing.helpers.acknowledgePurchase
import app.billing.helpers.consumePurchase
import result.ApiResult
import result.NoInternet

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.torberio.scoop.presentation.uikit.extension.Event

import org.json.JSONObject
import timber.log.Timber

@Suppress("PropertyName")
class HandlePurchaseCoroutine(
    private val purchase: Purchase,
    private val viewModel: HistoryTransactionViewModel
) {
    suspend operator fun invoke() {
        Timber.d("Handle Purchase For %s", purchase.toString())

        Timber.d(
            "with getPurchaseState(): %s",
            purchase.purchaseState
        )

        when (purchase.purchaseState) {
            // The acknowledged flag is read from the raw purchase JSON. optBoolean defaults to
            // true, so a missing key counts as already acknowledged and the acknowledge step is
            // skipped.
            Purchase.PurchaseState.PURCHASED -> {

                // Acknowledge first when the purchase is not acknowledged yet
                if (!JSONObject(purchase.originalJson).optBoolean("acknowledged", true)) {
                    val client = viewModel.use(viewModel.billingClient)
                    val billingResult1 = client.acknowledgePurchase(purchase.purchaseToken)
                    // The server-side acknowledge is sent only on an OK response code. Any other
                    // code is just logged below.
                    if (billingResult1.responseCode == BillingClient.BillingResponseCode.OK) {
                        viewModel.paymentService.acknowledgePurchase(viewModel.userRepository.getStoredCount(), purchase.purchaseToken)

                    }
                    Timber.d(
                        "aknowledgePurchase: purchaseToken %s\n" +
                                "   billingResult: %s", purchase.purchaseToken, billingResult1.toString()
                    )

                }
                // Consumption runs for every PURCHASED purchase, whether or not the acknowledge
                // step ran above.
                val client = viewModel.use(viewModel.billingClient)
                val billingResult = client.consumePurchase(purchase.purchaseToken)
                if (billingResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    // This passes the token from the consume result, not purchase.purchaseToken.
                    viewModel.paymentService.consumePurchase(viewModel.userRepository.getStoredCount(), billingResult.purchaseToken!!)

                }

                Timber.d(
                    "consumePurchase: purchaseToken %s\n" +
                            "   billingResult: %s", purchase.purchaseToken, billingResult.toString()
                )

                // toLongOrNull turns the account identifier into the order id. For example, "1234"
                // gives 1234L, while a missing or non-numeric value gives null, and then no
                // validation request is sent.
                val orderId = purchase.accountIdentifiers?.obfuscatedAccountId?.toLongOrNull()
                if (orderId != null) {
                    // Each validatePayment outcome clears loading first. Success then posts
                    // Event(true), Failure posts the server's message and NoInternet posts a fixed
                    // text.
                    when (val response =
                        viewModel.paymentService.validatePayment(null, orderId = orderId, purchaseToken = purchase.purchaseToken, type = viewModel.userRepository.getStoredCount())) {
                        is ApiResult.Success<*> -> {
                            viewModel.loading.postValue(false)
                            viewModel.event.postValue(Event(true))
                        }

                        is ApiResult.Failure -> {
                            viewModel.loading.postValue(false)
                            viewModel.error.postValue(response.message)
                        }

                        is NoInternet -> {
                            viewModel.loading.postValue(false)
                            viewModel.error.postValue("No Internet Connection")
                        }

                    }
                }
            }

            // This state is neither acknowledged, consumed nor validated, only logged as a
            // warning.
            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                Timber.w("Purchase State UNSPECIFIED")
                viewModel.loading.postValue(false)
            }
            // Pending purchases are left untouched and only stop the loading indicator.
            Purchase.PurchaseState.PENDING -> {
                viewModel.loading.postValue(false)
            }
        }
    }
}
