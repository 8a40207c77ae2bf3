/*
 * Posts a catalog scroll refresh each time the adapter's load states change and the source refresh
 * is no longer loading.
 */
package com.torberio.scoop.presentation.store.showAllOffer

import androidx.paging.CombinedLoadStates
import com.torberio.scoop.presentation.search.searchResult.viewModel.SearchResultLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flow

class ObserveLoadStatesLambda(private val activity: ShowAllOfferActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Consecutive states with equal keys from SearchResultLambda(1) are dropped.
        val loadStates = activity.adapter.loadStateFlow.distinctUntilChangedBy(SearchResultLambda(1))
        // Wrapping in flow lets NotLoadingFilterCollector decide which states move on downstream.
        flow<CombinedLoadStates> { loadStates.collect(NotLoadingFilterCollector(this)) }
            .collectLatest(RefreshCatalogScrollLambda(activity))
    }
}
