/*
 * Scrolls the author catalog list to the top once a scroll request is pending and the adapter's
 * source refresh has settled. It runs until cancelled, reading and clearing the activity's
 * isScrollToTopPending flag. If the adapter is null, nothing is collected and the call returns at
 * once.
 */
package com.torberio.scoop.presentation.author

import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

internal class AuthorDetailLoadStateObserver(private val activity: AuthorDetailActivity) {

    suspend fun observe() {
        with(activity) {
            // Emits only when the refresh state differs from the previous one and the source
            // refresh is NotLoading, so a refresh going Loading then NotLoading yields a single
            // emission.
            val preferExpandStateFlow = technicalSearchAdapter?.loadStateFlow?.distinctUntilChangedBy {
                it.refresh
            }?.filter { it.source.refresh is LoadState.NotLoading }

            preferExpandStateFlow?.collectLatest {
                if (isScrollToTopPending) {
                    // post runs the scroll later on the view's UI queue instead of inline.
                    viewBinding.rvCatalogItem.post {
                        scrollToTop()
                    }
                    // Reset so each change scrolls at most once.
                    isScrollToTopPending = false
                }
            }
        }
    }
}
