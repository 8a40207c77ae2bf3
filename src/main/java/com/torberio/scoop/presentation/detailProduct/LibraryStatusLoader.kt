/*
 * Fetches the product's library status and updates the view model's screen state from it. It posts
 * Loading first. On success it continues only when download is allowed: it refreshes the latest
 * page, records whether a latest package name exists, and starts the local detail lookup with a
 * callback. Otherwise it posts Idle. The wishlist is queried on any success; failures post the
 * exception and then Idle.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.domain.model.StatusItemCollection
import com.torberio.scoop.presentation.uikit.extension.Event
import app.callbacks.SwitchCallback
import result.EbookResult
import state.ScreenState

class LibraryStatusLoader(val viewModel: DetailProductViewModel) {

    suspend fun load() {
        viewModel.uiState.postValue(ScreenState.Loading)
        val result = viewModel.resourceFetcher.fetchResource(viewModel.productId)
        when (result) {
            is EbookResult.EbookResultSuccess<*> -> {
                val status = result.value as StatusItemCollection
                if (status.isAllowDownload) {
                    viewModel.getLatestPageSelector()
                    // Any non-empty package name counts, so "A" gives true and "" gives false.
                    viewModel.hasLatestPackage = status.latestPackageName.length > 0
                    // uiState is not set back to Idle on this path.
                    viewModel.getLocalDetailProduct(viewModel.productId, SwitchCallback(viewModel, 14))
                } else {
                    viewModel.uiState.postValue(ScreenState.Idle)
                }
                viewModel.getWishlistById(viewModel.productId)
            }
            is EbookResult.EbookResultError -> {
                viewModel.errorEvent.postValue(Event(result.exception))
                viewModel.uiState.postValue(ScreenState.Idle)
            }
        }
    }
}
