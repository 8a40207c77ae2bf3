/*
 * A premium package (subscription offer) of the store.
 */
package com.torberio.scoop.data.response.premiums

import com.google.gson.annotations.SerializedName

/**
 * CatalogService.getAllPremiumPackages lists these inside NetworkResponseResults. Every field may
 * be null, including both prices, and duration arrives as a String.
 */
data class PremiumPackageDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("long_name") val longName: String? = null,
    @SerializedName("discount_price_idr") val discountPriceIdr: Double? = null,
    @SerializedName("price_idr") val priceIdr: Double? = null,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("description") val description: String? = null
)
