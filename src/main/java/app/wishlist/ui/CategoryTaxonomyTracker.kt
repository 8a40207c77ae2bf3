/*
 * Sends the category slugs of the wishlist adapter's current snapshot to tracking whenever a load
 * state arrives; the load state itself goes unread.
 */
package app.wishlist.ui

import androidx.paging.CombinedLoadStates
import app.analytics2.CheckoutState
import app.analytics2.VisitListingPageAction
import com.torberio.scoop.presentation.profile.wishlist.WishlistActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryTaxonomyTracker(private val activity: WishlistActivity) : suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(loadState: CombinedLoadStates) {
        // Null placeholders map to the string "null", so they still count toward the list and
        // toward the emptiness check.
        val categories = activity.wishlistAdapter.snapshot().map { it?.categorySlug.toString() }
        if (categories.isNotEmpty()) {
            val service = activity.trackingService as CheckoutState
            // Reports the listed category slugs on the IO dispatcher
            service.launch(Dispatchers.IO, block = VisitListingPageAction(service, categories))
        }
    }
}
