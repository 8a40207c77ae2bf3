/*
 * Drives one Play Billing purchase through acknowledgement, consumption and hand-off to payment
 * validation, as a suspend extension on CheckoutViewModel. Only a PURCHASED purchase reaches the
 * consume step. A pending purchase moves the UI to CheckoutPending, and any other state ends the
 * call. Each billing call that returns OK is mirrored to the checkout repository with
 * storedUserValue. The UI moves to CheckoutValidate, and analytics are sent, only when the
 * purchase's account identifier matches the current checkout's order id.
 */
package com.torberio.scoop.presentation.checkout

import android.text.TextUtils
import app.billing.helpers.acknowledgePurchase
import app.billing.helpers.consumePurchase
import app.checkout.CheckoutRepositoryImpl
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.torberio.scoop.data.remote.requestBody.payment.validate.ValidatePaymentBody
import kotlinx.coroutines.flow.update
import timber.log.Timber

suspend fun CheckoutViewModel.HandlePurchaseCoroutine(purchase: Purchase, viewModel: CheckoutViewModel) {
    val purchaseToken = purchase.purchaseToken
    Timber.d("Handle Purchase For %s", purchase.toString())
    Timber.d("with getPurchaseState(): %s", purchase.purchaseState)
    when (purchase.purchaseState) {
        PurchaseState.PURCHASED -> {
            // An already acknowledged purchase skips straight to consumption, and the repository
            // is told about acknowledgement only when the billing call returns OK.
            if (!purchase.isAcknowledged) {
                use(billingClient)
                val billingResult1 = billingClient.acknowledgePurchase(purchaseToken)
                if (billingResult1.responseCode == BillingResponseCode.OK) {

                    (viewModel.checkoutRepository as CheckoutRepositoryImpl).acknowledgePurchase(storedUserValue, purchaseToken)
                }
                Timber.d(
                    "aknowledgePurchase: purchaseToken %s\n   billingResult: %s",
                    purchaseToken,
                    billingResult1.toString()
                )
            }
        }
        PurchaseState.UNSPECIFIED_STATE -> {
            Timber.w("Purchase State UNSPECIFIED")
            return
        }
        PurchaseState.PENDING -> {
            uiStateFlow.update { uiState ->
                uiState.copy(
                    checkoutState = CheckoutPending(checkout.orderId),
                )
            }
            return
        }
        else -> return
    }
    // Only the PURCHASED branch reaches this point, whether or not acknowledgement ran or
    // succeeded.
    use(billingClient)
    val billingResult2 = billingClient.consumePurchase(purchaseToken)
    // The repository records consumption with the token from the consume result, which the !!
    // requires to be non-null whenever the response is OK.
    if (billingResult2.billingResult.responseCode == BillingResponseCode.OK) {
        (viewModel.checkoutRepository as CheckoutRepositoryImpl).consumePurchase(storedUserValue, billingResult2.purchaseToken!!)
    }
    Timber.d(
        "consumePurchase: purchaseToken %s\n   billingResult: %s",
        purchaseToken,
        billingResult2.toString()
    )
    // A null accountIdentifiers yields null, which never equals the order id string, so no
    // validate state or analytics follow.
    if (checkout.orderId.toString() == purchase.accountIdentifiers?.obfuscatedAccountId) {
        uiStateFlow.update { uiState ->
            uiState.copy(
                checkoutState = CheckoutValidate(
                    checkoutData = checkout,
                    paymentStatus = "SUCCESS",
                    validatePaymentBody = ValidatePaymentBody(
                        purchaseToken,
                        checkout.developerPayload,
                        checkout.productSku,
                        purchase.orderId.takeUnless { TextUtils.isEmpty(it) } ?: "",
                        checkout.orderId,
                        checkout.paymentId,
                        userPrefs.getUserId(),
                    )
                ),
            )
        }
        viewModel.sendPaymentAnalyticsProduct()
    }
}
