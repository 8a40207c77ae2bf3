package com.torberio.scoop.presentation.store.showAllOffer

import androidx.paging.CombinedLoadStates

class RefreshCatalogScrollLambda(private val activity: ShowAllOfferActivity) : suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(loadStates: CombinedLoadStates) {
        // Posted to the RecyclerView's queue so the runnable runs later on the UI thread, not
        // inside this collector.
        activity.binding.rvCatalog.post { activity.binding.rvCatalog.smoothScrollToPosition(0) } // DispatchRunnable's show-all case, in place
    }
}
