/*
 * Reads the offers-for-package result and posts the duration of the first offer to the
 * view-model's offerDuration, clearing the loading state that LoadOffersLambda turned on. A failed
 * HTTP response, an ApiResult failure or a missing connection shows an error instead.
 * LoadOffersLambda's catch turns a null success payload into an offer-loading error.
 */
package com.torberio.scoop.presentation.checkout

import com.torberio.scoop.data.remote.responses.common.offer.OffersDuration
import com.torberio.scoop.data.remote.responses.wrapper.WrapperOuterResponse
import kotlinx.coroutines.flow.FlowCollector
import app.tasks.ApiResponse2
import resource.StringRes
import result.ApiResult
import result.NoInternet

/**
 * Collects the result of the 'offers for package' call — extracts the
 * [OffersDuration] from the wrapper and stores its duration string in the
 * observable [NewCheckoutViewModel.offerDuration].
 */
class OffersCollector(private val viewModel: NewCheckoutViewModel) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Success -> {
                // A null data throws out of emit and into the collect call in LoadOffersLambda,
                // where it is caught and shown as error_get_offer.
                val response = (value.data
                    ?: throw IllegalStateException("offersPackage response must not null!")) as ApiResponse2
                if (response.isSuccessful) {
                    // Only the first result is used. A null body, null data or empty results list
                    // posts an empty string, not an error.
                    val offers = (response.body() as WrapperOuterResponse<*>?)
                        ?.data?.results?.firstOrNull() as OffersDuration?
                    viewModel.offerDuration.postValue(offers?.duration ?: "")
                    // Loading is cleared only on this path.
                    viewModel.showLoading(false)
                } else {
                    viewModel.showErrorMessage()
                }
            }
            is ApiResult.Failure -> viewModel.showErrorMessage(e = Exception(value.message))
            is NoInternet -> viewModel.showErrorMessage(StringRes.error_network)
        }
    }
}
