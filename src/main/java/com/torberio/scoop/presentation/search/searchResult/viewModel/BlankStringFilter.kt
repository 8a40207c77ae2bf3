/*
 * Forwards only blank strings, empty or whitespace-only, to the downstream collector and drops
 * every other value.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import kotlinx.coroutines.flow.FlowCollector

class BlankStringFilter(private val downstream: FlowCollector<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isBlank()) {
            downstream.emit(value)
        }
    }
}
