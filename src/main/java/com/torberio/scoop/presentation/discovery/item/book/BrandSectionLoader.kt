/*
 * Adapts the repository's brand-section request for one fixed item type to a suspending
 * no-argument function.
 */
package com.torberio.scoop.presentation.discovery.item.book

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.DiscoverSection

class BrandSectionLoader(
    private val vm: NewDiscoverBookViewModel,
    private val type: ItemType
) : suspend () -> DiscoverSection {
    /**
     * The result is typed DiscoverSection, so callers need no cast.
     */
    override suspend fun invoke(): DiscoverSection {
        return vm.repository.getBrandSection(
            type
        )
    }

}
