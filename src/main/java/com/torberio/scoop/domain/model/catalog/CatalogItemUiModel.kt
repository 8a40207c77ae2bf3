/*
 * Display-side form of a catalog entry: prices and discount percentage are strings, discount
 * presence is a precomputed flag, and the format becomes a typed file type.
 */
package com.torberio.scoop.domain.model.catalog

import com.torberio.scoop.domain.model.metaitem.MetaFileType

data class CatalogItemUiModel(
    val itemId: Int,
    val name: String,
    val image: String,
    val author: String,
    val isPremium: Boolean,
    val priceIdr: String,
    val discountPriceIdr: String,
    val discountPercentage: String,
    val hasDiscount: Boolean,
    val fileType: MetaFileType,
    val slug: String,
)
