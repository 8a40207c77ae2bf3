/*
 * Launches collection of the view model's filter flow in the given scope and passes every emitted
 * value to a FilterAnalyticsLogger. It returns without waiting.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchResultsObserver(private val viewModel: SearchResultViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.filterFlow.onEach(FilterAnalyticsLogger(viewModel)::invoke).launchIn(scope)
    }
}
