package app.presentation.callbacks

import androidx.paging.CombinedLoadStates
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity

suspend fun SearchResultActivity.LoadStateTaxonomyTracker(loadStates: CombinedLoadStates) {
        // Names of the currently loaded items; blank for missing entries
        val taxonomy = pagingAdapter?.snapshot()?.map { it?.name ?: "" }?.takeIf { it.isNotEmpty() }

        // Skipped when the adapter is null or has no items; [A, null] tracks ["A", ""].
        taxonomy?.let {
            trackingService.trackTaxonomy(taxonomy)
        }
    }
