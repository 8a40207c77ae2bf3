/*
 * Collects the adapter's load states and passes them to CategoryTaxonomyTracker only when the key
 * picked by SearchResultLambda(22) changes.
 */
package app.wishlist.ui

import com.torberio.scoop.presentation.search.searchResult.viewModel.SearchResultLambda
import com.torberio.scoop.presentation.profile.wishlist.WishlistActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

class LoadStateCategoryCollector(private val activity: WishlistActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.wishlistAdapter.loadStateFlow
            .distinctUntilChangedBy(SearchResultLambda(22))
            .collectLatest(CategoryTaxonomyTracker(activity)::invoke)
    }
}
