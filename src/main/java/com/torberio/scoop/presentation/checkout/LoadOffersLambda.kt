package com.torberio.scoop.presentation.checkout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.checkout.CheckoutRepositoryImpl
import app.checkout.PackageDurationFlow
import resource.StringRes

/**
 * Coroutine body that loads the offer durations for a package and hands the
 * results to [OffersCollector].
 */
class LoadOffersLambda(
    private val viewModel: NewCheckoutViewModel,
    private val offerType: Int
) {
    suspend operator fun invoke() {
        try {
            // Loading is shown before the request. OffersCollector hides it only on a successful
            // meta.
            viewModel.showLoading(true)
            // If paymentService is another implementation, this cast throws ClassCastException,
            // which is caught below.
            val repo = viewModel.paymentService as CheckoutRepositoryImpl
            val duration = PackageDurationFlow(repo, offerType).invoke()
                // Switch to IO dispatcher for the upstream call
                .flowOn(Dispatchers.IO)
            // flowOn moves only the upstream call to IO. OffersCollector runs on the caller's
            // dispatcher, and its exceptions land in the catch below.
            duration.collect(OffersCollector(viewModel))
        } catch (e: Exception) {
            viewModel.showErrorMessage(StringRes.error_get_offer, e)
        }
    }
}
