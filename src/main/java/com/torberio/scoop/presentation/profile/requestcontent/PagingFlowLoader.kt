/*
 * Builds the paged request content stream and stores each result in the view model's pagingData.
 * Each refresh gets a new paging source from BindingProvider. Every PagingData is then mapped
 * through PagingDataMapLambda on Dispatchers.IO and cached in viewModelScope.
 */
package com.torberio.scoop.presentation.profile.requestcontent

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.content.mapping.PagingDataMapLambda
import bindings.BindingProvider
import com.torberio.scoop.domain.model.content.RequestContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

class PagingFlowLoader(
    private val viewModel: RequestContentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Pages hold 24 items, loading starts 5 items before the loaded end, and placeholders are
        // off, so unloaded positions are not shown.
        Pager(
            config = PagingConfig(
                pageSize = 24,
                prefetchDistance = 5,
                enablePlaceholders = false,
                initialLoadSize = 24
            ),
            pagingSourceFactory = {
                @Suppress("UNCHECKED_CAST")
                BindingProvider(
                    viewModel.mapper,
                    18
                )() as PagingSource<Int, RequestContent>
            }
        ).flow.mapLatest {
            // mapLatest cancels an unfinished mapping when a newer PagingData arrives.
            PagingDataMapLambda(viewModel.mapper).mapPagingData(it)
        }.flowOn(Dispatchers.IO)
            .cachedIn(viewModel.viewModelScope)
            .collectLatest { data ->
                viewModel.pagingData.value = data
            }
    }
}
