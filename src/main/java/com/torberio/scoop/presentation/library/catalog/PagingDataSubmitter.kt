package com.torberio.scoop.presentation.library.catalog

import androidx.paging.PagingData
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel

class PagingDataSubmitter(private val fragment: CatalogItemLibraryFragment) :
    suspend (PagingData<ItemCollectionUiModel>) -> Unit {
    override suspend operator fun invoke(pagingData: PagingData<ItemCollectionUiModel>) {
        // A null adapter skips the submission, but the scroll request still runs. This overload
        // does not suspend: the adapter ties the submission to the view's lifecycle instead.
        fragment.adapter?.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
        fragment.scrollToTopWhenChanged()
    }
}
