/*
 * Mirrors the repository's wishlist flag for one product into the view model. The flow is read on
 * the IO dispatcher, and this call suspends while it emits.
 */
package com.torberio.scoop.presentation.detailProduct

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun loadProductFlowLambda(viewModel: DetailProductViewModel, productId: Int) {
    val wishlistChanges = viewModel.repository
        .getWishlistFlow(productId)
        .flowOn(Dispatchers.IO)

    wishlistChanges.collect { isWishlisted ->
        viewModel.updateIsWishlist(productId, isWishlisted)
    }
}
