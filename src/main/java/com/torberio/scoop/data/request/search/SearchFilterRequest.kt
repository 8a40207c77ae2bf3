/*
 * Holds one set of search filter criteria, which Gson serializes into the filters list of both
 * catalog request bodies.
 */
package com.torberio.scoop.data.request.search

import com.google.gson.annotations.SerializedName

/**
 * All thirteen fields have defaults, so SearchFilterRequest() builds without arguments; the
 * properties brand, brandSlug and buffetPackage serialize under the JSON keys brands, brands_slug
 * and buffets.
 */
data class SearchFilterRequest(
    @SerializedName("category")
    val category: String = "",
    @SerializedName("category_slug")
    val categorySlug: String = "",
    @SerializedName("vendor")
    val vendor: String = "",
    @SerializedName("vendor_slug")
    val vendorSlug: String = "",
    @SerializedName("brands")
    val brand: String = "",
    @SerializedName("brands_slug")
    val brandSlug: String = "",
    @SerializedName("author")
    val author: String = "",
    @SerializedName("author_slug")
    val authorSlug: String = "",
    @SerializedName("price_idr")
    val priceIdr: String = "",
    @SerializedName("buffets")
    val buffetPackage: String = "",
    @SerializedName("item_type")
    val itemType: String = "",
    @SerializedName("language")
    val language: String = "",
    @SerializedName("format")
    val format: String = ""
)
