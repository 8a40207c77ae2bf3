/*
 * Makes the same brand-section request as BrandSectionLoader for a fixed item type and returns the
 * DiscoverSection as is.
 */
package com.torberio.scoop.presentation.discovery.item.book

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.DiscoverSection

class SecondBrandSectionLoader(
    private val vm: NewDiscoverBookViewModel,
    private val type: ItemType
) : suspend () -> DiscoverSection {
    /**
     * Each call goes to the repository again, and this class keeps no result between calls.
     */
    override suspend fun invoke(): DiscoverSection {
        return vm.repository.getBrandSection(
            type
        )
    }

}
