/*
 * Feeds the view model's paged catalog into the fragment's adapter while the fragment is at least
 * CREATED, restarting when it returns to that state; collectLatest cancels a pending submitData
 * once newer paging data arrives, and emissions are dropped while the adapter is null.
 */
package com.torberio.scoop.presentation.premiums

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import androidx.paging.PagingData
import com.torberio.scoop.domain.model.premiums.CatalogPremiumPackage

suspend fun collectLifecycle(fragment: ItemPremiumPackageFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
        fragment.viewModel.catalogItems.collectLatest {
            @Suppress("UNCHECKED_CAST")
            fragment.premiumPackageAdapter?.submitData(it as PagingData<CatalogPremiumPackage>)
        }
    }
}
