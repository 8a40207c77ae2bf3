/*
 * Waits for the first non-null initial filter, builds the filter chips from it and starts a
 * search.
 */
package app.presentation.callbacks

import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class SearchFilterObserver(private val activity: SearchResultActivity) {

    suspend fun observe() {
        // collectLatest cancels handling of an older filter when a newer one arrives.
        activity.getViewModel().initialFilter.filterNotNull().collectLatest { filterParam ->
            // A filter the user already picked wins over the emitted one.
            val selected = activity.getViewModel().selectedFilter.value ?: filterParam
            activity.setupFilterChips(selected)
            // The chips come from selected, but the search runs on the view model's activeFilter.
            activity.searchWithFilter(activity.getViewModel().activeFilter.value)
        }
    }
}
