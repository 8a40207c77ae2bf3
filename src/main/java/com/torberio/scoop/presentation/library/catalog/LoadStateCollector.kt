/*
 * Watches the paging adapter's load states and, after each source refresh finishes, lets
 * ScrollToTopOnRefresh scroll the list back to the top if a scroll was requested.
 */
package com.torberio.scoop.presentation.library.catalog

import androidx.paging.CombinedLoadStates
import app.reader.handlers.ReaderMapHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flow

class LoadStateCollector(private val fragment: CatalogItemLibraryFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // With a null adapter the whole chain is null, so nothing is collected and the function
        // returns at once.
        fragment.adapter?.loadStateFlow?.distinctUntilChangedBy(
            ReaderMapHandler(27)
        )?.let { loadStates ->
            // Only pass on states whose source refresh is not loading
            flow<CombinedLoadStates> { loadStates.collect(RefreshNotLoadingFilter(this)) }
        }?.collectLatest(
            ScrollToTopOnRefresh(fragment)
        )
    }
}
