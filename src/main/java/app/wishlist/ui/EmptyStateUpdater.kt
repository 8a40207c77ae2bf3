/*
 * Switches between the wishlist list and the empty-state view once a refresh finishes, based on
 * the adapter's item count.
 */
package app.wishlist.ui

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.torberio.scoop.StringResources
import com.torberio.scoop.presentation.profile.wishlist.WishlistActivity

class EmptyStateUpdater(private val activity: WishlistActivity) : suspend (CombinedLoadStates) -> Unit {

    override suspend fun invoke(loadState: CombinedLoadStates) {
        // Only a settled refresh is judged; while loading or after an error, both views keep their
        // previous visibility.
        if (loadState.refresh is LoadState.NotLoading) {
            activity.binding.rvWishlist.isVisible = activity.wishlistAdapter.itemCount > 0
            activity.binding.viewEmptyTransaction.root.isVisible = activity.wishlistAdapter.itemCount < 1
            activity.binding.viewEmptyTransaction.tvTitleNotFound.text =
                activity.getString(StringResources.text_empty_wishlist)
        }
    }
}
