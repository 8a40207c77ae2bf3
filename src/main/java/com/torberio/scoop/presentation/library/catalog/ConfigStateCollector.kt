/*
 * Collects the view model's paging data and hands each value to PagingDataSubmitter; collectLatest
 * cancels a submission still running when a new value arrives.
 */
package com.torberio.scoop.presentation.library.catalog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class ConfigStateCollector(private val fragment: CatalogItemLibraryFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Each newer PagingData replaces the adapter's earlier one.
        fragment.viewModel.pagingData.asStateFlow().collectLatest(PagingDataSubmitter(fragment))
    }
}
