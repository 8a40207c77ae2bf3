/*
 * Holds one discovery section ready for display: title with optional params, section type, items,
 * a SimpleResult state, and whether it came from the initial load.
 */
package com.torberio.scoop.domain.model.discovery

import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import state.SimpleResult

data class DiscoverMainUiModel(
    val title: Int,
    val titleParams: String? = null,
    val sectionType: DiscoverSectionType,
    val items: List<DiscoverItem>,
    val state: SimpleResult,
    val isInitialLoad: Boolean = false,
)
