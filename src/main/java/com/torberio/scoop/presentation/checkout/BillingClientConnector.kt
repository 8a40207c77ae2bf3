/*
 * Passes the view model's billing client to its use method, reporting any exception as a checkout
 * offer error.
 */
package com.torberio.scoop.presentation.checkout

class BillingClientConnector(
    private val viewModel: CheckoutViewModel
) {
    suspend fun connect() {
        try {
            val client = viewModel.billingClient
            viewModel.use(client)
        } catch (e: Exception) {
            viewModel.showErrorCheckoutOffer(e)
        }
    }
}
