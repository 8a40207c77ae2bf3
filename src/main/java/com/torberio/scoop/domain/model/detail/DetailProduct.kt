/*
 * Holds the details of one product as plain immutable values, with a nested value type for the
 * offer packages the product lists. The product keeps its own single offer id and price pair next
 * to that package list. Both classes are data classes, so equality, hashing and copy use every
 * constructor property.
 */
package com.torberio.scoop.domain.model.detail

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType

/**
 * Prices are Doubles in the IDR fields, with a regular and a discount value kept side by side.
 * Lists compare by content in equals.
 */
data class DetailProduct(
    val author: AuthorUiModel,
    val authors: List<AuthorUiModel>,
    val buffets: List<String>,
    val brand: String,
    val brandId: Int,
    val brandSlug: String,
    val category: String,
    val categorySlug: String,
    val description: String,
    val discountPriceIdr: Double,
    val editionCode: String,
    val format: String,
    val id: String,
    val imageHighRes: String,
    val imageNormal: String,
    val issueNumber: String,
    val itemId: Int,
    val language: String,
    val languageName: String,
    val name: String,
    val offerId: Int,
    val offersPackage: List<OfferPackage>,
    val pages: Int,
    val previews: List<String>,
    val priceIdr: Double,
    val publishDate: String,
    val rating: Double,
    val slug: String,
    val itemType: ItemType,
    val vendor: String,
    val vendorSlug: String,
    val isBackDate: Boolean
) {
    /**
     * One entry of offersPackage, with its own offer id, type id and price pair, kept apart from
     * the product's top-level offerId and prices.
     */
    data class OfferPackage(
        val discountPriceIdr: Double,
        val offerId: Int,
        val offerName: String,
        val offerTypeId: Int,
        val priceIdr: Double
    )
}
