/*
 * Turns each API result into a plain list for the downstream collector, then clears the view
 * model's loading flag.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import result.ApiResult

class SearchResultStateUpdater(
    private val downstream: FlowCollector<List<Any>>,
    private val viewModel: SearchResultViewModel
) : FlowCollector<ApiResult<List<Any>>> {
    override suspend fun emit(value: ApiResult<List<Any>>) {
        // Failures and a success with null data both become an empty list.
        val list = if (value is ApiResult.Success) value.data ?: emptyList() else emptyList()
        downstream.emit(list)
        // Runs only after downstream.emit returns, so loading stays true while the list is
        // handled.
        viewModel.uiState.update { it.copy(isLoading = false) }
    }
}
