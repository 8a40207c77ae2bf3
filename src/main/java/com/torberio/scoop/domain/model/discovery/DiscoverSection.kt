/*
 * Models a discovery section: id defaulting to 0, title, section type, its items and a
 * SimpleResult of extras.
 */
package com.torberio.scoop.domain.model.discovery

import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import state.SimpleResult

data class DiscoverSection(
    val id: Long = 0L,
    val title: Int,
    val sectionType: DiscoverSectionType,
    val items: List<DiscoverItem>,
    val extras: SimpleResult
)
