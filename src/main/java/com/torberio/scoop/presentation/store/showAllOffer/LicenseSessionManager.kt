package com.torberio.scoop.presentation.store.showAllOffer

import androidx.paging.PagingData

/** Hands each page set of the view model to the screen's list. */
class LicenseSessionManager(private val activity: ShowAllOfferActivity) : suspend (PagingData<Any>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<Any>) {
        activity.adapter.submitData(pagingData)
    }
}
