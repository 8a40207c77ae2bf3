/*
 * Suspends the caller while collecting the view model's firstFlow and matching each event by type;
 * an OnEmptyResult event leads to no action.
 */
package app.presentation.callbacks

import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import com.torberio.scoop.presentation.search.searchResult.viewModel.SearchResultViewModel

suspend fun SearchResultActivity.FirstFlowCollector() {
        viewModel.firstFlow
            .collect { event ->
                when (event) {
                    is SearchResultViewModel.FirstFlow.OnEmptyResult -> {}
                }
            }

    }
