/*
 * Maps each sort option to a paging flow and stores every emitted value in the view model's paging
 * data.
 */
package com.torberio.scoop.presentation.store.showAllOffer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class LaunchPagingCollectionLambda(private val viewModel: ShowAllOfferViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Launched in viewModelScope, not the given scope, so invoke returns at once; a new sort
        // option cancels the previous one's flow.
        viewModel.sortOption.transformLatest(SortOptionPagingLambda(viewModel = viewModel))
            .onEach(PagingDataSetterLambda(viewModel)).flowOn(Dispatchers.IO)
            .launchIn(viewModel.viewModelScope)
    }
}
