/*
 * Holds one catalog entry with its prices as raw Double values and its format as a plain string.
 */
package com.torberio.scoop.domain.model.catalog

data class CatalogItem(
    val itemId: Int,
    val name: String,
    val image: String,
    val author: String,
    val isPremium: Boolean,
    val priceIdr: Double,
    val discountPriceIdr: Double,
    val format: String,
    val slug: String
)
