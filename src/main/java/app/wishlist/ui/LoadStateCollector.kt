/*
 * Collects every adapter load state without deduplication and hands each to one EmptyStateUpdater,
 * created once per collection.
 */
package app.wishlist.ui

import com.torberio.scoop.presentation.profile.wishlist.WishlistActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LoadStateCollector(private val activity: WishlistActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.wishlistAdapter.loadStateFlow.collectLatest(EmptyStateUpdater(activity)::invoke)
    }
}
