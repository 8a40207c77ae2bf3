package com.torberio.scoop.presentation.reader.viewModel

import com.torberio.scoop.domain.entity.ItemLibrary

import kotlinx.coroutines.flow.FlowCollector

// Forwards the recent selector of each library item downstream, empty when missing.
class RecentSelectorCollector(private val downstream: FlowCollector<String>) : FlowCollector<ItemLibrary> {
    override suspend fun emit(value: ItemLibrary) {
        // A null selector is sent as an empty string, so downstream never receives null.
        downstream.emit(value.recentSelector ?: "")
    }
}
