/*
 * Collects the view model's sharedFlow and routes both popular-item event variants to
 * PopularListBinder, each binding the items list it carries.
 */
package app.presentation.callbacks

import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import com.torberio.scoop.presentation.search.searchResult.viewModel.SearchResultViewModel

suspend fun SearchResultActivity.SharedFlowCollector() {
        viewModel.sharedFlow
            .collect { event ->
                when (event) {
                    is SearchResultViewModel.SearchListCollector.NetworkErrorState.PopularItems -> {
                        // Items carried by the network-error event update the suggestions exactly
                        // as a success event does.
                        PopularListBinder(event.items)
                    }

                    is SearchResultViewModel.SearchListCollector.SuccessState.PopularItems -> {
                        PopularListBinder(event.items)
                    }
                }
            }
    }
