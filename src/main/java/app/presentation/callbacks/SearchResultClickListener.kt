/*
 * Handles clicks for the search result screen, with the response fixed by the action code at
 * construction. Code 0 goes back, and every other code clears search history and then refreshes
 * it. The clicked view is ignored.
 */
package app.presentation.callbacks

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import com.torberio.scoop.presentation.search.searchResult.viewModel.ClearSearchHistoryTask
import kotlinx.coroutines.launch

/**
 * Accepts an action:
 * - 0: Back
 * - any other value: launches [ClearSearchHistoryTask] in the view model scope
 */
class SearchResultClickListener(
    private val activity: SearchResultActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(SearchResultActivity.Companion) {
            when (action) {
                // Routing through the back-pressed dispatcher lets any registered back callbacks
                // run before the activity finishes.
                0 -> activity.onBackPressedDispatcher.onBackPressed() //Back action

                else -> activity.viewModel.run {
                    // refreshHistory runs after the clear task's invoke returns, inside the same
                    // view-model-scope coroutine.
                    viewModelScope.launch { ClearSearchHistoryTask(this@run)(this); refreshHistory() }
                }
            }
        }
    }
}
