/*
 * Exposes the repository's category-section request for one item type, fixed at construction, as a
 * suspending no-argument function returning Any?.
 */
package com.torberio.scoop.presentation.discovery.item.book

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType

class CategoryBooksLoader(
    private val vm: NewDiscoverBookViewModel,
    private val type: ItemType
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return vm.repository.getCategorySection(
            type
        )
    }

}
