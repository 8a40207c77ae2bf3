package com.torberio.scoop.domain.model.discovery

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.type.DiscoverViewChildType
import com.torberio.scoop.domain.model.metaitem.MetaFileType

/**
 * One entry of a discover section: a catalog item (card, with its display prices), a brand or
 * publisher icon, or a built-in category (with its bundled image). viewChildType picks the view.
 */
data class DiscoverItem(
    val itemId: Int = 0,
    val name: String = "",
    val slug: String = "",
    val image: String = "",
    val viewChildType: DiscoverViewChildType = DiscoverViewChildType.ViewVerticalCard,
    val imageInt: Int? = null,
    val author: String = "",
    val priceIdr: String = "",
    val discountPriceIdr: String = "",
    val discountPercentage: String = "",
    val hasDiscount: Boolean = false,
    val fileType: MetaFileType? = null,
    val itemType: ItemType? = null,
    val isBuffet: Boolean = false,
) {
    val viewType: DiscoverViewChildType get() = viewChildType
    val imageResId: Int? get() = imageInt
}
