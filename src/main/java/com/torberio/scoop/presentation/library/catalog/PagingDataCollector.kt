/*
 * Hands each PagingData to pagingDataLiveData with setValue, so it is delivered at once and must
 * be called on the main thread.
 */
package com.torberio.scoop.presentation.library.catalog

import androidx.paging.PagingData
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel

class PagingDataCollector(
    private val viewModel: CatalogLibraryViewModel
) : suspend (PagingData<ItemCollectionUiModel>) -> Unit {

    override suspend fun invoke(pagingData: PagingData<ItemCollectionUiModel>) {
        viewModel.pagingDataLiveData.setValue(pagingData)
    }
}
