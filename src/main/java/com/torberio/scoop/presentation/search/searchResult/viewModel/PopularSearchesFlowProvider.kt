/*
 * Builds a cold flow that fetches popular searches from the analytics repository each time it is
 * collected and emits that single result. The fetch runs on the IO dispatcher.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PopularSearchesFlowProvider(
    private val viewModel: SearchResultViewModel
) {
    suspend operator fun invoke(query: String): Flow<Any> {
        return flow<Any> {
            emit(viewModel.analyticsRepository.getPopularSearches())
        }.flowOn(Dispatchers.IO)
    }
}
