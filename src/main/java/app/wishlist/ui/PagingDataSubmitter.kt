/*
 * Hands one PagingData emission to the wishlist adapter through the non-suspending submitData
 * overload, which ties the submission to the activity's lifecycle.
 */
package app.wishlist.ui

import androidx.paging.PagingData
import com.torberio.scoop.data.remote.responses.detailProduct.DetailProductResponse
import com.torberio.scoop.presentation.profile.wishlist.WishlistActivity

class PagingDataSubmitter(private val activity: WishlistActivity) : suspend (PagingData<DetailProductResponse>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<DetailProductResponse>) {
        activity.wishlistAdapter.submitData(activity.lifecycle, pagingData)
    }
}
