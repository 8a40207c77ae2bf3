/*
 * Turns each wishlist-removal result into feedback on the view model. A success body status shows
 * the removed-from-wishlist message, a failure posts its error, and no connection sets the offline
 * flag.
 */
package com.torberio.scoop.presentation.detailProduct

import result.ApiResult
import result.NoInternet as NoConnectionResult
import com.torberio.scoop.StringResources
import com.torberio.scoop.data.remote.responses.wrapper.StatusOnlyResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class WishlistRemoveCollector(
    private val viewModel: DetailProductViewModel,
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Success<*> -> {
                // A null response, a null body or any status other than "success" goes to the else
                // branch below.
                val data = value.value as Response<*>?
                val status = (data?.body() as StatusOnlyResponse?)?.status.takeIf { it == "success" }
                when (status) {
                    "success" -> viewModel.successMessage.value = StringResources.text_wishlist_removed
                    // Falls back to the HTTP status message of the raw response
                    else -> viewModel.errorMessage.postValue(data?.message())
                }
            }

            is ApiResult.Failure -> {
                viewModel.errorMessage.postValue((value.error))
            }

            is NoConnectionResult -> {
                viewModel.noInternetConnection.postValue(true)
            }
        }
    }

}
