package com.torberio.scoop.presentation.store.showAllOffer

import androidx.paging.PagingData
import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel

/** Hands each page set of the view model to the screen's list. */
class LicenseSessionManager(private val activity: ShowAllOfferActivity) : suspend (PagingData<Any>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<Any>) {
        @Suppress("UNCHECKED_CAST")
        activity.adapter.submitData(pagingData as PagingData<CatalogItemUiModel>)
    }
}
