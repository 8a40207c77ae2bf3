/*
 * Passes each non-null catalog paging value from the view model to the search adapter, then asks
 * the activity to scroll to the top.
 */
package com.torberio.scoop.presentation.author

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class AuthorCatalogCollector(private val activity: AuthorDetailActivity) {

    suspend fun collect() {
        with(activity) {
            viewModel.catalogItems
                .filterNotNull()
                .collectLatest {
                    technicalSearchAdapter?.submitData(it)
                    scrollToTopWhenChanged()
                }
        }
    }
}
