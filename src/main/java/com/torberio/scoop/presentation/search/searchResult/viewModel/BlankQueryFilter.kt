/*
 * Wraps a downstream collector and forwards only non-blank strings to it, so empty or
 * whitespace-only values are dropped without notice.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import kotlinx.coroutines.flow.FlowCollector

class BlankQueryFilter(
    private val downstream: FlowCollector<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotBlank()) {
            downstream.emit(value)
        }
    }
}
