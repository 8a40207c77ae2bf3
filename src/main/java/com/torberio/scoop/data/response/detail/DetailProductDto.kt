/*
 * The full detail of one catalog item: authors, brand, category, prices, offers and previews.
 */
package com.torberio.scoop.data.response.detail

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin generates a no-argument constructor for Gson to
 * use, and any key missing from the JSON stays null; callers must check each field. The keys are
 * camelCase, unlike the snake_case DTOs elsewhere. imageHigres and languange are the exact JSON
 * keys behind imageHighRes and language, so the properties can be renamed but the annotation
 * strings must stay as they are. id is a String while itemId is an Int, and both prices are
 * nullable Doubles.
 */
data class DetailProductDto(
    @SerializedName("author") val author: String? = null,
    @SerializedName("authorSlug") val authorSlug: String? = null,
    @SerializedName("authors") val authors: List<AuthorDto>? = null,
    @SerializedName("buffets") val buffets: List<String>? = null,
    @SerializedName("brand") val brand: String? = null,
    @SerializedName("brandId") val brandId: Int? = null,
    @SerializedName("brandSlug") val brandSlug: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("categorySlug") val categorySlug: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("discountPriceIdr") val discountPriceIdr: Double? = null,
    @SerializedName("editionCode") val editionCode: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("imageHigres") val imageHighRes: String? = null,
    @SerializedName("imageNormal") val imageNormal: String? = null,
    @SerializedName("issueNumber") val issueNumber: String? = null,
    @SerializedName("itemId") val itemId: Int? = null,
    @SerializedName("languange") val language: String? = null,
    @SerializedName("languageName") val languageName: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("offerId") val offerId: Int? = null,
    @SerializedName("offersPackage") val offersPackage: List<OfferPackageDto?>? = null,
    @SerializedName("pages") val pages: Int? = null,
    @SerializedName("previews") val previews: List<String>? = null,
    @SerializedName("priceIdr") val priceIdr: Double? = null,
    @SerializedName("publishDate") val publishDate: String? = null,
    @SerializedName("rating") val rating: Double? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("vendor") val vendor: String? = null,
    @SerializedName("vendorSlug") val vendorSlug: String? = null,
    @SerializedName("isBackDate") val isBackDate: Boolean? = null
) {
    // One entry of authors; name and slug may each be null.
    data class AuthorDto(
        @SerializedName("name") val name: String? = null,
        @SerializedName("slug") val slug: String? = null
    )

    // One element of offersPackage. The list type allows null elements, so each entry needs a null
    // check before its fields are read; it has the same priceIdr and discountPriceIdr pair as the
    // item itself.
    data class OfferPackageDto(
        @SerializedName("discountPriceIdr") val discountPriceIdr: Double? = null,
        @SerializedName("offerId") val offerId: Int? = null,
        @SerializedName("offerName") val offerName: String? = null,
        @SerializedName("offerTypeId") val offerTypeId: Int? = null,
        @SerializedName("priceIdr") val priceIdr: Double? = null
    )
}
