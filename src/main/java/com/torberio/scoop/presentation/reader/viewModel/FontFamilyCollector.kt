/*
 * Maps each ItemLibrary emitted upstream to its fontFamily, forwarding an empty string downstream
 * when that field is null.
 */
package com.torberio.scoop.presentation.reader.viewModel

import com.torberio.scoop.domain.entity.ItemLibrary
import kotlinx.coroutines.flow.FlowCollector

class FontFamilyCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<ItemLibrary> {
    override suspend fun emit(value: ItemLibrary) =
        downstream.emit(value.fontFamily.orEmpty())
}
