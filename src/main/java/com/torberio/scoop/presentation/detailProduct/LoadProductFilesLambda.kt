/*
 * Removes the given product from the wishlist when the network is reachable and hands each result
 * to WishlistRemoveCollector. When offline, it only sets the no-connection flag.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.presentation.uikit.extension.Event

internal class LoadProductFilesLambda(
    private val viewModel: DetailProductViewModel,
    private val productId: Int,
) {

    suspend operator fun invoke() {
        try {
            when (viewModel.networkHelper.isConnected()) {
                true -> {
                    viewModel.wishlistRepository.deleteWishlistFlow(productId)
                        .collect(WishlistRemoveCollector(viewModel))
                }

                else -> {
                    viewModel.noInternetConnection.postValue(true)
                }
            }
        } catch (throwable: Exception) {
            viewModel.actionLoading.postValue(Event(false))
            viewModel.errorMessage.postValue(throwable.message)
        }
    }

}
