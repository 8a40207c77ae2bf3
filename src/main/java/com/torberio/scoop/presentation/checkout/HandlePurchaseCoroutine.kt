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

/**
 * Only a PURCHASED purchase goes on to acknowledgment and consumption; pending, unspecified and
 * any other state return early.
 */
suspend fun CheckoutViewModel.HandlePurchaseCoroutine(purchase: Purchase, viewModel: CheckoutViewModel) {
    val purchaseToken = purchase.purchaseToken
    Timber.d("Handle Purchase For %s", purchase.toString())
    Timber.d("with getPurchaseState(): %s", purchase.purchaseState)
    when (purchase.purchaseState) {
        PurchaseState.PURCHASED -> {
            // With true as the fallback, acknowledgment runs only when an "acknowledged" entry is
            // present and false.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                val billingResult1 = acknowledgePurchase(use(billingClient), purchaseToken)
                // The repository hears of the acknowledgment only when billing returned OK; the
                // log below runs either way.
                if (billingResult1.a == BillingResponseCode.OK) {

                    (viewModel.checkoutRepository as CheckoutRepositoryImpl).acknowledgePurchase(storedUserValue, purchaseToken)
                }
                Timber.a(
                    "aknowledgePurchase: purchaseToken %s\n   billingResult: %s",
                    purchaseToken,
                    billingResult1.toString()
                )
            }
        }
        PurchaseState.UNSPECIFIED_STATE -> {
            Timber.u("Purchase State UNSPECIFIED")
            return
        }
        // Shows the pending state and returns without acknowledging or consuming.
        PurchaseState.PENDING -> {
            _uiStateFlow.update { uiState ->
                uiState.copy(
                    checkoutState = CheckoutPendingState(checkout.orderId),
                )
            }
            return
        }
        else -> return
    }
    val billingResult2 = consumePurchase(use(billingClient), purchaseToken)
    if (billingResult2.a.a == BillingResponseCode.OK) {
        (viewModel.checkoutRepository as CheckoutRepositoryImpl).consumePurchase(storedUserValue, billingResult2.b!!)
    }
    Timber.a(
        "consumePurchase: purchaseToken %s\n   billingResult: %s",
        purchaseToken,
        billingResult2.toString()
    )
    // Any purchased item is consumed above, but the UI moves to validation and analytics are sent
    // only when the purchase matches this checkout's order id.
    if (checkout.orderId.toString() == purchase.a()?.b) {
        _uiStateFlow.update { uiState ->
            uiState.copy(
                checkoutState = CheckoutValidateState(
                    checkout = checkout,
                    purchaseState = "SUCCESS",
                    validatePaymentBody = ValidatePaymentBody(
                        purchaseToken,
                        checkout.developerPayload,
                        checkout.productSku,
                        purchase.c.optString("orderId").takeUnless { TextUtils.isEmpty(it) } ?: "",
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
