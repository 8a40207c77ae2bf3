/*
 * Forwards only strings with at least one non-whitespace character to the downstream collector and
 * drops blank ones.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import kotlinx.coroutines.flow.FlowCollector

class NonBlankStringFilter(private val downstream: FlowCollector<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotBlank()) {
            downstream.emit(value)
        }
    }

}
