/*
 * Collects API results and posts to isProductMatched whether the fetched product has the expected
 * id. Failures post false, and a missing connection posts nothing.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.data.remote.responses.detailProduct.DetailProductResponse
import com.torberio.scoop.data.remote.responses.wrapper.WrapperOuterResponse
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import result.NoInternet
import retrofit2.Response

class ProductIdMatchCollector(
    private val viewModel: DetailProductViewModel,
    private val id: Int
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Failure -> {
                viewModel.isProductMatched.postValue(false)
            }

            NoInternet -> {}
            is ApiResult.Success<*> -> {
                // true only when the first result is the product with the expected id
                val response = value.data as Response<WrapperOuterResponse<*>>?
                val itemId =
                    (response?.body()?.data?.results?.firstOrNull() as DetailProductResponse?)?.itemId
                // With id 42, a first result whose itemId is 42 posts true; an empty result list
                // gives a null id and posts false.
                viewModel.isProductMatched.postValue(itemId != null && itemId == id)
            }
        }
    }
}
