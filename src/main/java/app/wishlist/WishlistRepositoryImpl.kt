package app.wishlist

import com.torberio.scoop.data.remote.services.NetworkService
import javax.inject.Inject

/**
 * The flows call service directly, so it must stay public.
 */
class WishlistRepositoryImpl @Inject constructor(
    val service: NetworkService
) : WishlistRepository
