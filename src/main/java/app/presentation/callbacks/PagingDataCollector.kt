/*
 * Submits each PagingData from the view model to the adapter through PagingDataSubmitter;
 * collectLatest cancels a pending submission when newer data arrives.
 */
package app.presentation.callbacks

import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun SearchResultActivity.PagingDataCollector() {
        viewModel.pagingData
            .collectLatest { pagingData ->
                PagingDataSubmitter(pagingData)
            }
    }
