/*
 * Turns each ApiResult from a checkout call into calls on the view-model. A success that carries a
 * checkout-platform payload is stored on the view-model and then passed on to offer handling. A
 * success without that payload, a failure or a missing connection shows an error instead.
 */
package com.torberio.scoop.presentation.checkout

import com.torberio.scoop.data.remote.responses.payment.checkout.CheckoutPlatformResponse
import com.torberio.scoop.data.remote.responses.wrapper.WrapperOuterWithMetaSingleResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.tasks.ApiResponse2
import resource.StringRes
import result.ApiResult
import result.NoInternet

/**
 * Collects payment-platform checkout responses and dispatches them back to the
 * view-model.
 */
class CheckoutResultCollector(
    private val scope: CoroutineScope,
    private val viewModel: NewCheckoutViewModel
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Success -> {
                // A null data gives a null response. Data of any other type throws a
                // ClassCastException here. The same holds for the body cast below.
                val response = value.data as ApiResponse2?
                val checkoutPlatform = (response?.body() as WrapperOuterWithMetaSingleResponse<*>?)
                    ?.data as CheckoutPlatformResponse?
                if (response != null && checkoutPlatform != null) {
                    viewModel.checkoutResponse = checkoutPlatform
                    viewModel.handleCheckoutOffer(checkoutPlatform)
                } else {
                    // This is reached when the data, the body or its inner data is null.
                    viewModel.showErrorMessage()
                }
            }
            is ApiResult.Failure -> viewModel.showErrorMessage(e = Exception(value.message))
            is NoInternet -> viewModel.showErrorMessage(StringRes.error_network)
        }
    }
}
