package com.torberio.scoop.presentation.reader.viewModel

import com.torberio.scoop.domain.entity.ItemLibrary

import kotlinx.coroutines.flow.FlowCollector

// Forwards the theme of each library item downstream.
class ThemeCollector(private val downstream: FlowCollector<String>) : FlowCollector<ItemLibrary> {
    /**
     * Runs once per upstream item and suspends until downstream accepts the theme.
     */
    override suspend fun emit(value: ItemLibrary) {
        downstream.emit(value.theme)
    }
}
