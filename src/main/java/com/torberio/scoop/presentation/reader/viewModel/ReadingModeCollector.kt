package com.torberio.scoop.presentation.reader.viewModel

import com.torberio.scoop.domain.entity.ItemLibrary

import kotlinx.coroutines.flow.FlowCollector

// Forwards the reading mode of each library item downstream.
class ReadingModeCollector(private val downstream: FlowCollector<Int>) : FlowCollector<ItemLibrary> {
    /**
     * Each item yields one reading mode value, in upstream order, without deduplication.
     */
    override suspend fun emit(value: ItemLibrary) {
        downstream.emit(value.readingMode)
    }
}
