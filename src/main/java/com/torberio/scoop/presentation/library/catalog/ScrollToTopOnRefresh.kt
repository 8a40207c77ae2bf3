/*
 * Acts on a one-time scroll request: when pendingScrollToTop is set, it posts a DispatchRunnable
 * to the catalog list and then clears the flag.
 */
package com.torberio.scoop.presentation.library.catalog

import androidx.paging.CombinedLoadStates
import dispatch.DispatchRunnable

class ScrollToTopOnRefresh(private val fragment: CatalogItemLibraryFragment) :
    suspend (CombinedLoadStates) -> Unit {
    override suspend operator fun invoke(states: CombinedLoadStates) {
        if (fragment.pendingScrollToTop) {
            // A null binding or list skips the post, but the flag below is still cleared.
            fragment._binding?.rvCatalogItem?.post(DispatchRunnable(fragment, 25))
            fragment.pendingScrollToTop = false
        }
    }
}
