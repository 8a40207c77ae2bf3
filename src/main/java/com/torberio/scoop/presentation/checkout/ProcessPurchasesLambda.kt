package com.torberio.scoop.presentation.checkout

import app.billing.helpers.acknowledgePurchase
import app.billing.helpers.consumePurchase
import com.android.billingclient.api.Purchase
import com.torberio.scoop.data.remote.requestBody.payment.validate.ValidatePaymentBody
import com.torberio.scoop.data.remote.responses.payment.checkout.CheckoutPlatformResponse
import com.torberio.scoop.presentation.uikit.extension.Event
import app.checkout.CheckoutRepositoryImpl
import timber.log.Timber

/**
 * Acknowledges and consumes each purchased Play Billing [Purchase] in [purchases]
 * and posts a [NewCheckoutViewModel.CheckoutEvent.ValidatedPurchase] event when
 * the purchase's obfuscated account id matches the checkout order id. Pending
 * purchases post a [NewCheckoutViewModel.CheckoutEvent.CheckoutUiStateSuccess] event.
 */
class ProcessPurchasesLambda(
    private val purchases: List<Purchase>,
    private val viewModel: NewCheckoutViewModel,
    private val response: CheckoutPlatformResponse
) {
    /**
     * Purchases are handled one after another in list order, so the billing and repository calls
     * for one purchase finish before the next one starts.
     */
    suspend operator fun invoke() {
        for (purchase in purchases) {
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    viewModel.showLoading(true)
                    val billingClient = viewModel.billingClient
                    val purchaseToken = purchase.purchaseToken

                    // This skips acknowledgement for purchases that are already acknowledged, so
                    // neither the client nor the backend is asked twice.
                    if (!purchase.isAcknowledged) {
                        billingClient.acknowledgePurchase(purchaseToken)
                        val repo = viewModel.paymentService as CheckoutRepositoryImpl
                        repo.acknowledgePurchase(viewModel.getUserId(), purchaseToken)
                    }
                    // Consumption runs for every purchased item, acknowledged before or not,
                    // whether or not it matches this order.
                    billingClient.consumePurchase(purchaseToken)
                    val repo = viewModel.paymentService as CheckoutRepositoryImpl
                    repo.consumePurchase(viewModel.getUserId(), purchaseToken)

                    val accountId = purchase.accountIdentifiers?.obfuscatedAccountId
                    // The order id is turned into a string, so orderId 42 gives "42" and matches
                    // an account id of "42". When accountIdentifiers is null, accountId is null
                    // and never matches, so no event is posted, although the purchase was still
                    // consumed.
                    if ("${response.orderId}" == accountId) {
                        // A null Play order id is sent as an empty string in the validation body.
                        val orderId = purchase.orderId ?: ""

                        val event = NewCheckoutViewModel.CheckoutEvent.ValidatedPurchase(
                            response.orderNumber,
                            "SUCCESS",
                            ValidatePaymentBody(
                                purchaseToken,
                                response.developerPayload,
                                response.productSku,
                                orderId,
                                response.orderId,
                                response.paymentId,
                                viewModel.getUserId()
                            )
                        )
                        viewModel.checkoutEvent.postValue(Event(event))
                    }
                }
                // A pending purchase gets no acknowledgement or consumption here. It only reports
                // the checkout order id to the UI.
                Purchase.PurchaseState.PENDING -> viewModel.checkoutEvent.postValue(
                    Event(NewCheckoutViewModel.CheckoutEvent.CheckoutUiStateSuccess(response.orderId))
                )
                else ->
                    Timber.w("Purchase State UNSPECIFIED")
            }
        }
    }
}
