package app.wishlist

import kotlinx.coroutines.flow.Flow
import result.ApiResult

/** The user's wishlist: add or remove one product; each flow makes its call once per collection. */
interface WishlistRepository {
    fun addWishlistFlow(productId: Int): Flow<ApiResult<*>>

    fun deleteWishlistFlow(productId: Int): Flow<ApiResult<*>>
}
