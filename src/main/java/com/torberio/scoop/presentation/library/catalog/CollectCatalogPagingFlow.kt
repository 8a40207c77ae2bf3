package com.torberio.scoop.presentation.library.catalog

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.domain.model.collection.uimodel.type.CollectionFilterType
import com.torberio.scoop.presentation.library.allcontent.PagingLoadCallback
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Each call builds a new pager for this section and the given filter, with a load callback created
 * for that filter.
 */
class CollectCatalogPagingFlow(
    private val viewModel: CatalogLibraryViewModel,
    private val sectionType: CatalogSectionType
) : suspend (FlowCollector<PagingData<ItemCollectionUiModel>>, CollectionFilterType) -> Unit {

    // Emits a paged, cached list for every new filter
    override suspend fun invoke(
        collector: FlowCollector<PagingData<ItemCollectionUiModel>>,
        filterType: CollectionFilterType
    ) {
        // cachedIn keeps loaded pages only while this filter is collected, and they are released
        // when it is replaced; emitAll suspends while that flow runs.
        coroutineScope {
            collector.emitAll(
                viewModel.ownedItemsPagingUseCase
                    .invoke(sectionType, filterType, PagingLoadCallback(viewModel, 1))
                    .cachedIn(this)
            )
        }
    }
}
