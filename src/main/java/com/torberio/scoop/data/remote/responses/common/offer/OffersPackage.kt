/*
 * Holds an offer package's name, id and type with its normal and discounted prices in IDR, USD and
 * points, read from camelCase JSON keys.
 */
package com.torberio.scoop.data.remote.responses.common.offer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize makes it Parcelable, so a package can be passed through Intents or Bundles.
 */
@Parcelize
data class OffersPackage(
    @SerializedName("discountPriceIdr")
    val discountPriceIdr: Double,
    @SerializedName("discountPricePoint")
    val discountPricePoint: Double,
    @SerializedName("discountPriceUsd")
    val discountPriceUsd: Double,
    @SerializedName("offerId")
    val offerId: Int,
    @SerializedName("offerName")
    val offerName: String,
    @SerializedName("offerTypeId")
    val offerTypeId: Int,
    @SerializedName("priceIdr")
    val priceIdr: Double,
    @SerializedName("pricePoint")
    val pricePoint: Double,
    @SerializedName("priceUsd")
    val priceUsd: Double
) : Parcelable
