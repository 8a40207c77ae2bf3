/*
 * Invoked by transformLatest for each sort option, it reads the repository, section type and item
 * type from the view model and forwards a converted, cached paging stream to the collector.
 */
package com.torberio.scoop.presentation.store.showAllOffer

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import search.CatalogPagingSourceFactory
import search.PagingDataLambda
import search.SearchRepositoryImpl
import com.torberio.scoop.data.remote.responses.detailProduct.DetailProductResponse

// Emits a cached paging flow for the section, item type and chosen sort option.
class SortOptionPagingLambda (private val viewModel: ShowAllOfferViewModel) :
    suspend (FlowCollector<PagingData<Any>>, CatalogSortOption) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PagingData<Any>>, sortOption: CatalogSortOption) {
        // Each cast throws if its value is null or of another type, so the repository, section
        // type and item type must be set before a sort option arrives.
        val repo = viewModel.repository as SearchRepositoryImpl
        val sectionType = viewModel.sectionType.value as DiscoverSectionType
        val itemType = viewModel.itemType.value as ItemType
        // Pages of 10 start at key 1 without placeholders. mapLatest converts each page set
        // through PagingDataLambda, and cachedIn shares the result within viewModelScope. emitAll
        // suspends until transformLatest cancels it for a newer sort option.
        collector.emitAll(
            Pager(
                config = PagingConfig(pageSize = 10, enablePlaceholders = false),
                initialKey = 1,
                pagingSourceFactory = CatalogPagingSourceFactory(repo, sectionType, itemType, sortOption, 0)
            )
                .flow
                .mapLatest { @Suppress("UNCHECKED_CAST") (PagingDataLambda(repo)(it as PagingData<DetailProductResponse>) as PagingData<Any>) }
                .flowOn(Dispatchers.IO).cachedIn(viewModel.viewModelScope)
        )
    }
}
