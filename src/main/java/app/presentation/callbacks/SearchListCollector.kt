/*
 * Collects list emissions for the search screen, and the mode chooses how each emission is read.
 * Mode 0 treats the value as search history: it sets hasHistory in the UI state and updates the
 * history adapter through DiffUtil. Any other mode treats it as recommendation strings, which set
 * the title's visibility and feed the recommendation adapter.
 */
package app.presentation.callbacks

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.ui.list.ItemDiffCallback
import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SearchListCollector(
    val activity: SearchResultActivity,
    val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // Search history: update the UI state and diff the history list.
            0 -> {
                // An unchecked cast: a value that is not a list throws here, while wrong element
                // types fail only when an item is read.
                val values = value as List<SearchHistoryEntity>
                val hasHistory = values.isNotEmpty()
                activity.getViewModel().mutableUiState.update { it.copy(hasHistory = hasHistory) }
                val adapter = activity.searchHistoryAdapter
                // The diff must compare the adapter's old items against the new list before the
                // items are replaced. Otherwise the old items are lost and no changes can be
                // dispatched.
                val result = DiffUtil.calculateDiff(
                    ItemDiffCallback(
                        adapter.items,
                        values
                    )
                )
                adapter.items = values
                result.dispatchUpdatesTo(adapter)
            }
            // Search recommendations.
            else -> {
                // An empty list hides the recommendation title, but the adapter is still updated
                // so that old suggestions are cleared.
                val list = value as List<Any?>
                activity.getBinding().tvTitleSearchRecommendation.visibility =
                    if (list.isNotEmpty()) View.VISIBLE else View.GONE
                activity.searchRecommendationAdapter.updateSuggestions(list as List<String>)
            }
        }
    }
}
