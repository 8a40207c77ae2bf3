package com.torberio.scoop.presentation.search.searchResult.viewModel

import catalog.CatalogNetworkServiceImpl
import kotlinx.coroutines.flow.FlowCollector

internal class SearchHistoryCollector(
    private val downstream: FlowCollector<List<*>>,
    private val viewModel: SearchResultViewModel
) : FlowCollector<String?> {
    /**
     * Looks up the search history for [value] and emits it downstream,
     * or an empty list when there is none.
     *
     * @param value The query emitted.
     */
    override suspend fun emit(value: String?) {
        // A null result from findHistory becomes an empty list, so downstream always receives a
        // list. A null query is passed to findHistory unchanged.
        val results = (viewModel.catalogService as CatalogNetworkServiceImpl).historyDao.findHistory(value)
            ?: emptyList()
        downstream.emit(results)
    }
}
