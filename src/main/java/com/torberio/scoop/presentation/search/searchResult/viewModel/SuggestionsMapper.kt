/*
 * Converts search-suggestion API results into a list of strings and emits it downstream. A list is
 * emitted only for a successful result whose HTTP response is also successful.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import com.torberio.scoop.data.remote.responses.search.SearchSuggestionsResponse
import com.torberio.scoop.data.remote.responses.wrapper.WrapperOuterResponse
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import retrofit2.Response

class SuggestionsMapper(
    private val downstream: FlowCollector<List<String>>
) : FlowCollector<ApiResult<Response<WrapperOuterResponse<SearchSuggestionsResponse>>>> {
    override suspend fun emit(value: ApiResult<Response<WrapperOuterResponse<SearchSuggestionsResponse>>>) {
        if (value is ApiResult.Success) {
            val apiResponse = value.data

            // Only successful responses are forwarded; others are dropped
            if (apiResponse != null && apiResponse.isSuccessful) {
                // Each result contributes its suggestions value, so three results give three
                // strings; a null body, data or results yields an empty list that is still
                // emitted.
                val suggestions = apiResponse.body()?.data?.results?.map { it.suggestions } ?: emptyList()

                downstream.emit(suggestions)
            }
        }
    }
}
