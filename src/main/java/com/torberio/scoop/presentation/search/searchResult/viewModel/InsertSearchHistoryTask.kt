/*
 * Deletes one given search history entry through the view model's search repository, on the IO
 * dispatcher. The entity is fixed at construction, so every call to the same instance removes that
 * same entry.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertSearchHistoryTask(
    private val viewModel: SearchResultViewModel,
    private val entity: SearchHistoryEntity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            viewModel.searchRepository.deleteSearchHistory(entity)
        }
    }
}
