/*
 * Requests a catalog section for one fixed catalog key and the given item type, tagged with the
 * comic recommendation section type.
 */
package com.torberio.scoop.presentation.discovery.item.book

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType

class ComicRecommendationLoader(
    private val vm: NewDiscoverBookViewModel,
    private val type: ItemType
) :
    suspend () -> Any? {
    /**
     * run makes the repository the receiver, so getCatalogSection is called on it and its result
     * is returned directly as Any?.
     */
    override suspend fun invoke(): Any? = vm.repository.run {
        getCatalogSection(
            "comics-graphic-novels",
            type,
            DiscoverSectionType.ComicRecommendation
        )
    }

}
