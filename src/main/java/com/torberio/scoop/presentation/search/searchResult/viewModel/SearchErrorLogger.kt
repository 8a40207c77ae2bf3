/*
 * Logs any search flow error with its stack trace at error level; the collector gets nothing.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SearchErrorLogger {
    suspend operator fun invoke(collector: FlowCollector<Any>, error: Throwable) {
        Timber.e(error)
    }
}
