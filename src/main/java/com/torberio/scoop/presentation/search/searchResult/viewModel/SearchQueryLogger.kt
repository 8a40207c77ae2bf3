/*
 * Sends a Firebase Analytics SEARCH event carrying the query as its item name parameter, through
 * the view model's analytics logger. Nothing is stored locally.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

class SearchQueryLogger(
    private val viewModel: SearchResultViewModel
) {
    suspend operator fun invoke(query: String) {
        val builder = ParametersBuilder()
        builder.param(FirebaseAnalytics.Param.ITEM_NAME, query)
        viewModel.analyticsLogger.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, builder.bundle)
    }
}
