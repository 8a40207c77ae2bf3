/*
 * Maps each ItemLibrary emitted upstream to its slug string and forwards it unchanged to the
 * wrapped downstream collector.
 */
package com.torberio.scoop.presentation.reader.viewModel

import com.torberio.scoop.domain.entity.ItemLibrary
import kotlinx.coroutines.flow.FlowCollector

class SlugCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<ItemLibrary> {
    override suspend fun emit(value: ItemLibrary) =
        downstream.emit(value.slug)
}
