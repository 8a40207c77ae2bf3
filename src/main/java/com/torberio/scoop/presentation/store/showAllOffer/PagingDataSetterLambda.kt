/*
 * Writes each paging data value into the view model's pagingData, replacing the previous one.
 */
package com.torberio.scoop.presentation.store.showAllOffer

import androidx.paging.PagingData

class PagingDataSetterLambda(private val viewModel: ShowAllOfferViewModel) : suspend (PagingData<Any>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<Any>) {
        viewModel.pagingData.value = pagingData
    }
}
