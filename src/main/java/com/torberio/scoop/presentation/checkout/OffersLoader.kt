/*
 * Fetches the duration of one offer and writes the result into the view model's UI state. It sets
 * isLoading, collects PackageDurationFlow on the IO dispatcher, and maps each result to the state.
 * A successful HTTP response yields the first duration; an unsuccessful response, a failure or no
 * connection yields an error message. Every path clears isLoading. Cancellation clears it and
 * rethrows, and other exceptions become the error message.
 */
package com.torberio.scoop.presentation.checkout

import result.ApiResult
import result.NoInternet
import app.checkout.CheckoutRepositoryImpl
import app.checkout.PackageDurationFlow
import com.torberio.scoop.data.remote.responses.common.offer.OffersDuration
import com.torberio.scoop.data.remote.responses.wrapper.WrapperOuterResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update

class OffersLoader(
    private val viewModel: CheckoutViewModel,
    private val offerId: Int
) {
    suspend fun load() {
        try {
            viewModel.uiStateFlow.update { it.copy(isLoading = true) }
            (viewModel.checkoutRepository as CheckoutRepositoryImpl).run {
                PackageDurationFlow(this, offerId)().flowOn(Dispatchers.IO).collect { res ->
                    when (res) {
                        is ApiResult.Success -> {
                            val apiResponse = res.data as retrofit2.Response<*>?
                                ?: throw IllegalStateException("offersPackage response must not null!")
                            // The raw OkHttp response decides success, so non-2xx codes report the
                            // HTTP status message.
                            val status = apiResponse.raw()
                            if (status.isSuccessful) {
                                val wrapper = apiResponse.body() as WrapperOuterResponse<OffersDuration>?
                                viewModel.uiStateFlow.update {
                                    // With no body, no results or an empty list, the duration
                                    // becomes an empty string.
                                    val duration = wrapper?.data?.results?.firstOrNull()?.duration ?: ""
                                    it.copy(isLoading = false, offerDuration = duration)
                                }
                            } else {
                                viewModel.uiStateFlow.update {
                                    it.copy(isLoading = false, errorMessage = status.message)
                                }
                            }
                        }

                        is ApiResult.Failure -> {
                            viewModel.uiStateFlow.update {
                                it.copy(isLoading = false, errorMessage = res.message)
                            }
                        }

                        is NoInternet -> {
                            viewModel.uiStateFlow.update {
                                it.copy(isLoading = false, errorMessage = "No Internet Connection")
                            }
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; only the loading flag is
            // reset.
            viewModel.uiStateFlow.update { it.copy(isLoading = false) }
            throw e
        } catch (e: Exception) {
            viewModel.uiStateFlow.update {
                it.copy(isLoading = false, errorMessage = e.localizedMessage)
            }
        }
    }
}
