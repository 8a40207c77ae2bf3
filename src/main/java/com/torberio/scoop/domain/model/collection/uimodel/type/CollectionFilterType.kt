/*
 * Pairs an item type with a search query and filter params, defaulting to an empty query and
 * default LibraryFilterParams.
 */
package com.torberio.scoop.domain.model.collection.uimodel.type

import com.torberio.scoop.domain.model.filter.LibraryFilterParams

data class CollectionFilterType(
    val itemType: ItemType,
    val searchQuery: String = "",
    val filterParams: LibraryFilterParams = LibraryFilterParams()
)
