/*
 * Handles one Play Billing purchase update for NewCheckoutViewModel. It first hands the first
 * purchase to the repository, then branches on the response code. OK forwards the purchases to
 * handlePurchases when one belongs to the current order, USER_CANCELED logs a cart-removal
 * analytics event, and any other code becomes an error through handleBillingError.
 */
package com.torberio.scoop.presentation.checkout

import app.checkout.CheckoutRepositoryImpl
import androidx.core.os.bundleOf
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics

class ReconnectAction(
  private val purchases: List<Purchase>?,
  private val billingResult: BillingResult,
  private val viewModel: NewCheckoutViewModel
) {

  suspend fun invoke() {

    // This runs before the response code is checked, so it happens for every code.
    purchases?.firstOrNull()?.let {
      (viewModel.paymentService as CheckoutRepositoryImpl).processPurchase(it, viewModel.getUserId())
    }
    when (billingResult.responseCode) {
      BillingClient.BillingResponseCode.OK -> {
        if (viewModel.checkoutResponse == null) return
        val purchase = purchases?.find {
          it.accountIdentifiers?.obfuscatedAccountId == viewModel.checkoutResponse?.orderId.toString()
        }
        if (purchase != null) {
          val checkoutResponse = viewModel.checkoutResponse ?: return
          viewModel.handlePurchases(purchases, checkoutResponse)
        }
        // Runs whether or not a purchase matched, so an unrelated purchase only clears the loader.
        viewModel.showLoading(false)
      }

      BillingClient.BillingResponseCode.USER_CANCELED -> {
        // Handle an error caused by a user canceling the purchase flow.
        viewModel.checkoutResponse?.let {
          val email = viewModel.userRepository.firstString()
          viewModel.trackingService.apply {
            try {
              firebaseAnalytics.logEvent(
                FirebaseAnalytics.Event.REMOVE_FROM_CART,
                bundleOf(
                  FirebaseAnalytics.Param.ITEM_NAME to it.offerName,
                  "email" to email,
                  "order_id" to it.orderId.toString(),
                  "order_number" to it.orderNumber,
                  "product_sku" to it.productSku,
                  "tier_code" to it.tierCode,
                  FirebaseAnalytics.Param.PRICE to it.finalPrice.toString(),
                  FirebaseAnalytics.Param.PAYMENT_TYPE to "in-app purchase Google",
                )
              )
            } catch (e: Exception) {
              // A logging failure is recorded instead of thrown, so the loader is still hidden
              // below.
              crashlytics.recordException(e)
            }
          }
        }
        viewModel.showLoading(false)
        viewModel.trackingService.crashlytics.log("User Canceled")
      }

      else -> {
        viewModel.handleBillingError(billingResult)
      }
    }
  }


}
