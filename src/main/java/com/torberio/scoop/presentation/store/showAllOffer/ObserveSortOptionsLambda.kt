/*
 * Collects the view model's paging data as a state flow and hands each latest value to
 * LicenseSessionManager, cancelling work for any superseded value.
 */
package com.torberio.scoop.presentation.store.showAllOffer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class ObserveSortOptionsLambda(private val activity: ShowAllOfferActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.pagingData.asStateFlow().collectLatest(LicenseSessionManager(activity))
    }
}
