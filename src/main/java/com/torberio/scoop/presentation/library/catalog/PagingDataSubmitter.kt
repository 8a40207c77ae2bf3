package com.torberio.scoop.presentation.library.catalog

import androidx.paging.PagingData

class PagingDataSubmitter(private val fragment: CatalogItemLibraryFragment) :
    suspend (PagingData<Any?>) -> Unit {
    override suspend operator fun invoke(pagingData: PagingData<Any?>) {
        // A null adapter skips the submission, but the scroll request still runs.
        fragment.adapter?.submitData(pagingData)
        fragment.scrollToTopWhenChanged()
    }
}
