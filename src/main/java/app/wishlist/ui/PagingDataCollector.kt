/*
 * Collects paging data from the activity's view model and forwards each emission to the adapter
 * through a new PagingDataSubmitter.
 */
package app.wishlist.ui

import com.torberio.scoop.presentation.profile.wishlist.WishlistActivity
import androidx.paging.PagingData
import com.torberio.scoop.data.remote.responses.detailProduct.DetailProductResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PagingDataCollector(private val activity: WishlistActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the PagingData class is checked at runtime; the item type is erased and goes
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        activity.viewModel.pagingFlow.collectLatest { PagingDataSubmitter(activity)(it as PagingData<DetailProductResponse>) }
    }
}
