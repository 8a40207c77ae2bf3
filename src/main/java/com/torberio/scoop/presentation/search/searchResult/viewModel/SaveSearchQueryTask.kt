/*
 * Records a submitted search query in two places: as a Firebase Analytics SEARCH event with the
 * query as item name, and as a new search history row saved through the repository.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveSearchQueryTask(
    private val viewModel: SearchResultViewModel,
    private val query: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val builder = ParametersBuilder()
        builder.param(FirebaseAnalytics.Param.ITEM_NAME, query)
        // The event is logged on the caller's context before the IO switch, so it has already been
        // sent even if the history insert below throws.
        viewModel.analyticsLogger.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, builder.bundle)
        val searchEntity = SearchHistoryEntity(query)

        withContext(Dispatchers.IO) {
            viewModel.searchRepository.insertSearchHistory(searchEntity)
        }
    }
}
