/*
 * Carries one checkout offer; Gson writes its ID, name, regular price and discounted price under
 * the snake_case keys shown.
 */
package com.torberio.scoop.data.remote.requestBody.payment.checkout

import com.google.gson.annotations.SerializedName

data class OffersBody(
    @SerializedName("discount_price_idr")
    val discountPriceIdr: Double,
    @SerializedName("offer_id")
    val offerId: Int,
    @SerializedName("offer_name")
    val offerName: String,
    @SerializedName("price_idr")
    val priceIdr: Double
)
