/*
 * Scrolls the request list back to the top after a refresh settles. It reads the adapter's load
 * states, keeps only changes to the refresh state, and passes on those whose source refresh is
 * NotLoading through NotLoadingFilterCollector. It then scrolls to position 0 for each one, and
 * does nothing if the activity has no adapter.
 */
package com.torberio.scoop.presentation.profile.requestcontent

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flow

class LicenseSessionManager(
    private val activity: RequestContentActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.adapter?.loadStateFlow
            ?.distinctUntilChangedBy { it.refresh }
            ?.let { states ->
                // Only pass on states whose source refresh is not loading
                flow<CombinedLoadStates> {
                    states.collect(NotLoadingFilterCollector(this))
                }.collectLatest {
                    // post waits to scroll until the RecyclerView has handled the new items.
                    activity.binding?.rvRequestContent?.post {
                        activity.binding?.rvRequestContent?.scrollToPosition(0)
                    }
                }
            }
    }
}
