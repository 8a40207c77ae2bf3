/*
 * Runs one referral checkout for NewCheckoutViewModel: shows the loader, starts billing if needed,
 * builds the request body with the referral code, and streams the backend's checkout result into
 * CheckoutResultCollector.
 */
package com.torberio.scoop.presentation.checkout

import app.checkout.CheckoutPlatformFlow
import app.checkout.CheckoutRepositoryImpl
import com.torberio.scoop.domain.model.params.CheckoutParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CheckoutReferralCoroutine(
  private val viewModel: NewCheckoutViewModel,
  private val params: CheckoutParams,
  private val referralCode: String
) {

  suspend fun invoke(scope: CoroutineScope) {
    try {
      viewModel.showLoading(true)

      if (!viewModel.billingClient.isReady) {
        viewModel.startBillingConnection()
      }

      val checkoutBody = viewModel.generateCheckoutBody(params, referralCode)

      // Upstream runs on IO while collection stays in the caller's context; any exception from
      // building, casting or collecting ends in showErrorMessage with its default text.
      CheckoutPlatformFlow(viewModel.paymentService as CheckoutRepositoryImpl, checkoutBody)()
        .flowOn(Dispatchers.IO)
        .collect(CheckoutResultCollector(scope, viewModel))
    } catch (e: Exception) {
      viewModel.showErrorMessage(e = e)
    }
  }
}
