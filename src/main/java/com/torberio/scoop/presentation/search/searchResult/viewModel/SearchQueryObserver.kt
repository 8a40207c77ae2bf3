/*
 * Starts a coroutine in the given scope that collects the view model's query flow, drops blank
 * queries and logs each remaining one as an analytics search event.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchQueryObserver(
    private val viewModel: SearchResultViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // launchIn returns at once, and the collection runs until the scope is cancelled.
        viewModel.queryFlow
            .nonBlank()
            .onEach(SearchQueryLogger(viewModel)::invoke)
            .launchIn(scope)
    }

    // Passes on only the queries that are not blank.
    private fun Flow<String>.nonBlank(): Flow<String> = object : Flow<String> {
        // Each collect wraps its own downstream collector in a BlankQueryFilter, so values are
        // filtered as they pass and nothing is buffered.
        override suspend fun collect(collector: FlowCollector<String>) {
            this@nonBlank.collect(BlankQueryFilter(collector))
        }
    }
}
