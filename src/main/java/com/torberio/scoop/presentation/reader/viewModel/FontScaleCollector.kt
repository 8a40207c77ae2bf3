/*
 * Maps each ItemLibrary emitted upstream to its fontScale and forwards that Double to the wrapped
 * downstream collector.
 */
package com.torberio.scoop.presentation.reader.viewModel

import com.torberio.scoop.domain.entity.ItemLibrary
import kotlinx.coroutines.flow.FlowCollector

class FontScaleCollector(
    private val downstream: FlowCollector<Double>
) : FlowCollector<ItemLibrary> {
    override suspend fun emit(value: ItemLibrary) =
        downstream.emit(value.fontScale)
}
