package com.torberio.scoop.presentation.reader.viewModel

import com.torberio.scoop.domain.entity.ItemLibrary

import kotlinx.coroutines.flow.FlowCollector

// Forwards the animation style of each library item downstream.
class AnimationStyleCollector(private val downstream: FlowCollector<Int>) : FlowCollector<ItemLibrary> {
    /**
     * Each item yields one animation style, in upstream order, without deduplication.
     */
    override suspend fun emit(value: ItemLibrary) {
        downstream.emit(value.animationStyle)
    }
}
