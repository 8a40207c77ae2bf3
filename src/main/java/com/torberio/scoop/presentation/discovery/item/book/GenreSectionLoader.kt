/*
 * Wraps the repository's category-section request for a fixed item type as a suspending
 * no-argument function, the same call CategorySectionLoader makes.
 */
package com.torberio.scoop.presentation.discovery.item.book

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType

class GenreSectionLoader(
    private val vm: NewDiscoverBookViewModel,
    private val type: ItemType
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return vm.repository.getCategorySection(
            type
        )
    }

}
