/*
 * Builds a flow of filter categories for one item type and section from the remote collection use
 * case, with its upstream running on the IO dispatcher. Each emitted list goes to
 * categoriesLiveData through postValue, which works from any thread.
 */
package com.torberio.scoop.presentation.library.catalog

import com.torberio.scoop.domain.model.collection.FilterCategory
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import app.collection.mapping.ItemsByTypeFlow

class CollectCatalogSectionItems(
    private val viewModel: CatalogLibraryViewModel,
    private val itemType: ItemType,
    private val sectionType: CatalogSectionType
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flowResult = ItemsByTypeFlow(
            viewModel.remoteCollectionUseCase,
            itemType,
            sectionType
        ).flow().flowOn(Dispatchers.IO)

        // collectLatest cancels the block for an older list when a newer one arrives. The
        // unchecked cast assumes every element is a FilterCategory.
        flowResult.collectLatest { items ->
            @Suppress("UNCHECKED_CAST")
            viewModel.categoriesLiveData.postValue(items.toMutableList() as MutableList<FilterCategory>)
        }
    }
}
