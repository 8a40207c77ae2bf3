/*
 * Implements WishlistRepository by wrapping each call in a cold flow: nothing is sent until
 * collection, and every collection makes one new request and emits one result.
 */
package app.wishlist

import com.torberio.scoop.data.remote.services.NetworkService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import result.ApiResult

class WishlistRepositoryImpl @Inject constructor(
    val service: NetworkService
) : WishlistRepository {
    /** The add call's body: {"itemID": productId}, as the detail screen's toggle sends it. */
    override fun addWishlistFlow(productId: Int): Flow<ApiResult<*>> = flow {
        // Inside flow {} the receiver is the collector, so the repository is named with this@ and
        // the collector itself is passed to invoke.
        AddWishlistFlow(this@WishlistRepositoryImpl, "{\"itemID\":$productId}".toRequestBody("application/json".toMediaType()))(this)
    }

    override fun deleteWishlistFlow(productId: Int): Flow<ApiResult<*>> = flow {
        DeleteWishlistFlow(this@WishlistRepositoryImpl, productId)(this)
    }
}
