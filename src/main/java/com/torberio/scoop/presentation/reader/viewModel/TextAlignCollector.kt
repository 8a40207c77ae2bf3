package com.torberio.scoop.presentation.reader.viewModel

import com.torberio.scoop.domain.entity.ItemLibrary

import kotlinx.coroutines.flow.FlowCollector

// Forwards the text alignment of each library item downstream.
class TextAlignCollector(private val downstream: FlowCollector<String>) : FlowCollector<ItemLibrary> {
    /**
     * Called once per upstream item; suspends until the downstream collector accepts the
     * alignment.
     */
    override suspend fun emit(value: ItemLibrary) {
        downstream.emit(value.textAlign)
    }
}
