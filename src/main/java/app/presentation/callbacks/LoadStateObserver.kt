/*
 * Feeds paging load states to LoadStateTaxonomyTracker, but only when the refresh state changes.
 */
package app.presentation.callbacks

import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

suspend fun SearchResultActivity.LoadStateObserver() {
        // With no adapter, the safe calls skip collection and the function returns at once.
        pagingAdapter?.loadStateFlow
            ?.distinctUntilChangedBy { it.refresh }
            ?.collectLatest { loadStates ->
                LoadStateTaxonomyTracker(loadStates)
            }
    }
