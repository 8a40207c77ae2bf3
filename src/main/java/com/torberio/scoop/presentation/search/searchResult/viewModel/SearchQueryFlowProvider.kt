/*
 * Builds a cold flow that asks the search repository for suggestions matching the query and emits
 * that one result. The lookup is moved to the IO dispatcher.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SearchQueryFlowProvider(
    private val viewModel: SearchResultViewModel
) {
    suspend operator fun invoke(query: String): Flow<Any> {
        return flow<Any> {
            emit(viewModel.searchRepository.getSearchSuggestions(query))
        }.flowOn(Dispatchers.IO)
    }
}
