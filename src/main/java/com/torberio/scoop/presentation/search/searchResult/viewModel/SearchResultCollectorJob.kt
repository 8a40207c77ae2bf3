package com.torberio.scoop.presentation.search.searchResult.viewModel

import catalog.CatalogNetworkServiceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

/**
 * Represents a job responsible for collecting and processing search results.
 */
internal class SearchResultCollectorJob(private val viewModel: SearchResultViewModel) {

    /**
     * Suspends until the first filter param is published, then returns, so later queries are not
     * handled by this call.
     */
    suspend fun collectSearchResults() {
        // Pass a query on only when the history changes report that same query
        combineTransform(
            viewModel.queryFlow,
            (viewModel.catalogService as CatalogNetworkServiceImpl).historyChanges.asSharedFlow()
        ) { query, changedQuery ->
            if (query == changedQuery) emit(query)
        }
            .distinctUntilChanged()
            .let { queries ->
                // Fetch history for each query
                object : Flow<List<*>> {
                    override suspend fun collect(collector: FlowCollector<List<*>>) {
                        queries.collect(SearchHistoryCollector(collector, viewModel))
                    }
                }
            }
            .flowOn(Dispatchers.IO) // Switch to IO thread for the history lookups
            .mapLatest { history ->
                // Map the history to filter parameters
                viewModel.toFilterParam(history, viewModel.filterParamFlow.value)
            }
            .first { filterParam ->
                // Once we have the final filter param, publish it to the ViewModel state
                viewModel.mutableFilterParamFlow.value = filterParam
                // Returning true ends collection after the first value.
                true
            }
    }
}
