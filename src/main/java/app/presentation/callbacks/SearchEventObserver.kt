/*
 * Maps each UI state that the search result view model emits onto view visibility. The search
 * state shows either the recommendation area or the result area, the history container follows
 * hasHistory, and the popular section swaps a shimmer placeholder for its list while loading.
 */
package app.presentation.callbacks

import android.view.View
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import com.torberio.scoop.presentation.search.searchResult.viewModel.SearchState
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible

class SearchEventObserver(private val activity: SearchResultActivity) {

    /**
     * Suspends for as long as uiState keeps emitting, so the caller must run it in a coroutine.
     */
    suspend fun observe() {
        activity.getViewModel().uiState.collect { state ->
            state.state.let { searchState ->
                activity.getBinding().searchRecommendationContainer.visibility =
                    if (searchState == SearchState.SEARCHING) View.VISIBLE else View.GONE
                activity.getBinding().searchResultContainer.visibility =
                    if (searchState == SearchState.RESULT) View.VISIBLE else View.GONE
            }
            activity.getBinding().containerSearchHistory.visibility =
                if (state.hasHistory) View.VISIBLE else View.GONE

            // The shimmer and the popular list are never visible together.
            if (state.popularLoading) {
                activity.getBinding().shimmerViewPopular.setVisible()
                activity.getBinding().rvSearchPopular.setGone()
            } else {
                activity.getBinding().shimmerViewPopular.setGone()
                activity.getBinding().rvSearchPopular.setVisible()
            }
            activity.getBinding().containerPopular.visibility =
                if (state.showPopular) View.VISIBLE else View.GONE
            activity.getBinding().containerRecommendation.visibility =
                if (state.showRecommendation) View.VISIBLE else View.GONE
        }
    }
}
