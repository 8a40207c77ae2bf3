/*
 * Reads the checkout offer from the view model's saved state, publishes it with product details to
 * the UI state, fetches the offer's duration when needed, then opens the billing connection. Each
 * of the two stages catches its own exceptions and reports them through showErrorCheckoutOffer. A
 * failure in the first stage returns before billing is attempted.
 */
package com.torberio.scoop.presentation.checkout

import com.torberio.scoop.data.remote.responses.common.offer.OffersPackage
import kotlinx.coroutines.flow.update

class CheckoutOfferLoader(
    private val viewModel: CheckoutViewModel
) {
    suspend fun load() {
        val ex = try {
            // A missing saved offer throws here, and the catch below turns that into an error
            // report.
            val offerArg = viewModel.state.get<OffersPackage>("CheckoutActivity.KEY_INTENT_CHECKOUT_OFFER")
                ?: throw java.lang.Exception("offer can't be null")
            viewModel.offerArg = offerArg
            check(viewModel.offerArg != null)
            viewModel.uiStateFlow.update {
                val o = viewModel.offerArg
                    ?: throw UninitializedPropertyAccessException("lateinit property offerArg has not been initialized")
                // getProductDetail runs inside the update lambda, so it may run more than once if
                // the state changes concurrently.
                val p = viewModel.getProductDetail()
                CheckoutViewModel.UiState(
                    displayOffer = o,
                    displayProductDetail = p
                )
            }
            val offersPackage = viewModel.offerArg
                ?: throw UninitializedPropertyAccessException("lateinit property offerArg has not been initialized")
            // Offer type 1 has no duration to fetch
            if (offersPackage.offerTypeId != 1) {
                viewModel.getOfferDuration(
                    (viewModel.offerArg
                        ?: throw UninitializedPropertyAccessException("lateinit property offerArg has not been initialized")).offerId
                )
            }
            null
        } catch (ex0: Exception) {
            ex0
        }
        // Returning here keeps billing from connecting without a loaded offer.
        ex?.let {
            viewModel.showErrorCheckoutOffer(it)
            return
        }
        val ex2 = try {
            viewModel.establishBillingClientConnection()
            null
        } catch (ex0: Exception) {
            ex0
        }
        ex2?.let {
            viewModel.showErrorCheckoutOffer(it)
        }
    }
}
