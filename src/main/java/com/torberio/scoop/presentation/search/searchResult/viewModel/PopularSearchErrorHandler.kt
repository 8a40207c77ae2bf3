/*
 * Logs a popular-search failure at debug level under the "popularSearch" tag; the collector gets
 * nothing.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class PopularSearchErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Any>, error: Throwable) {
        Timber.tag("popularSearch")
        Timber.d("error $error")
    }
}
