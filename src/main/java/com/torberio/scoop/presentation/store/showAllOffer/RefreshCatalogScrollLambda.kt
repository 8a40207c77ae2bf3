/*
 * Ignores the given load states and posts a DispatchRunnable to the catalog view, queuing it to
 * run later on the main thread.
 */
package com.torberio.scoop.presentation.store.showAllOffer

import androidx.paging.CombinedLoadStates
import dispatch.DispatchRunnable

class RefreshCatalogScrollLambda(private val activity: ShowAllOfferActivity) : suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(loadStates: CombinedLoadStates) {
        activity.binding.rvCatalog.post(DispatchRunnable(activity, 29))
    }
}
