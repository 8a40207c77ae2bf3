/*
 * Supplies paging sources for the wishlist: each createPagingSource call passes the injected
 * network service to a new WishlistPagingSource.
 */
package paging

import androidx.paging.PagingSource
import com.torberio.scoop.data.remote.services.NetworkService
import javax.inject.Inject
import wishlist.WishlistPagingSource

class NetworkPagingSource @Inject constructor(val service: NetworkService) :
    PagingSourceContract {
    private companion object {
        const val INITIAL_KEY = 1
        const val PAGE_SIZE = 24
    }

    /** A new wishlist source over the same service. */
    override fun createPagingSource(): PagingSource<Int, Any> = WishlistPagingSource(service)
}
