/*
 * Holds the read-only details of one product as a data class, with its offers as a nested list of
 * OfferPackageUiModel; data classes give value equality and copy, so changing a field means
 * building a new instance.
 */
package com.torberio.scoop.domain.model.detail

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.metaitem.MetaFileType

/**
 * Keeps a single author beside the authors list, and holds prices as Double, unlike the nested
 * offer type.
 */
data class DetailProductUiModel(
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
    val format: MetaFileType,
    val id: String,
    val imageHighRes: String,
    val imageNormal: String,
    val issueNumber: String,
    val itemId: Int,
    val language: String,
    val languageName: String,
    val name: String,
    val offerId: Int,
    val offersPackage: List<OfferPackageUiModel>,
    val pages: String,
    val previews: List<String>,
    val priceIdr: Double,
    val publishDate: String,
    val slug: String,
    val itemType: ItemType,
    val vendor: String,
    val vendorSlug: String,
    val productUrl: String,
    val isComicOrManga: Boolean,
    val allowPreviewBook: Boolean,
    val isBackDate: Boolean
) {
    /**
     * Each package holds its price and discount price twice, as String and as Double, so both
     * forms must be set together.
     */
    data class OfferPackageUiModel(
        val offerId: Int,
        val offerName: String,
        val offerTypeId: Int,
        val priceIdr: String,
        val discountPriceIdr: String,
        val price: Double,
        val discountPrice: Double,
        val discountPercentage: String,
        val hasDiscount: Boolean
    )
}
