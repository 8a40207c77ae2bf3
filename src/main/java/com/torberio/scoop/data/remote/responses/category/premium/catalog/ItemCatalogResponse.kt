/*
 * Holds one catalog item that Gson parses from a remote response. Each property is bound to a JSON
 * key by its SerializedName annotation. Every property has a default, so a key missing from the
 * payload leaves an empty string, an empty list, zero or 0.0.
 */
package com.torberio.scoop.data.remote.responses.category.premium.catalog

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson uses before filling fields by reflection; that is how the defaults survive absent
 * keys. Keys are matched exactly as annotated, so the keys languange and imageHigres must keep
 * those spellings even though the Kotlin names differ. isFree is read as a string, not a boolean.
 */
data class ItemCatalogResponse(
    @SerializedName("author")
    val author: String = "",
    @SerializedName("authorSlug")
    val authorSlug: String = "",
    @SerializedName("brand")
    val brand: String = "",
    @SerializedName("brandId")
    val brandId: Int = 0,
    @SerializedName("brandSlug")
    val brandSlug: String = "",
    @SerializedName("buffets")
    val buffets: List<String> = emptyList(),
    @SerializedName("category")
    val category: String = "",
    @SerializedName("categorySlug")
    val categorySlug: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("discount")
    val discount: String = "",
    @SerializedName("discountPriceIdr")
    val discountPriceIdr: Double = 0.0,
    @SerializedName("discountPriceUsd")
    val discountPriceUsd: Double = 0.0,
    @SerializedName("editionCode")
    val editionCode: String = "",
    @SerializedName("format")
    val format: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("imageHigres")
    val imageHiRes: String = "",
    @SerializedName("imageNormal")
    val imageNormal: String = "",
    @SerializedName("isFree")
    val isFree: String = "",
    @SerializedName("issueNumber")
    val issueNumber: String = "",
    @SerializedName("itemId")
    val itemId: String = "",
    @SerializedName("languange")
    val language: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("offerId")
    val offerId: Int = 0,
    @SerializedName("pages")
    val pages: Int = 0,
    @SerializedName("picture")
    val picture: String = "",
    @SerializedName("priceIdr")
    val priceIdr: Double = 0.0,
    @SerializedName("priceUsd")
    val priceUsd: Double = 0.0,
    @SerializedName("publishDate")
    val publishDate: String = "",
    @SerializedName("rating")
    val rating: Double = 0.0,
    @SerializedName("readingDirection")
    val readingDirection: String = "",
    @SerializedName("slug")
    val slug: String = "",
    @SerializedName("tierCode")
    val tierCode: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("vendor")
    val vendor: String = "",
    @SerializedName("vendorSlug")
    val vendorSlug: String = ""
)
