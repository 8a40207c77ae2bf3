/*
 * Clears the whole stored search history through the view model's search repository, running the
 * call on the IO dispatcher and suspending the caller until it returns.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearSearchHistoryTask(
    private val viewModel: SearchResultViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            viewModel.searchRepository.clearSearchHistory()
        }
    }
}
