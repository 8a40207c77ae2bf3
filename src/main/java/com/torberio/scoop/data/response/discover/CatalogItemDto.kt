/*
 * An item of a catalog list (book, magazine or newspaper edition) with its prices and cover.
 */
package com.torberio.scoop.data.response.discover

import com.google.gson.annotations.SerializedName

data class CatalogItemDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("itemId") val itemId: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("imageNormal") val imageNormal: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("buffets") val buffets: List<String>? = null,
    @SerializedName("priceIdr") val priceIdr: Double? = null,
    @SerializedName("discountPriceIdr") val discountPriceIdr: Double? = null
)
