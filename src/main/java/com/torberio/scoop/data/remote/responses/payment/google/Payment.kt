/*
 * Gson model of a purchase: product id, numeric purchase state, token, purchase type and region
 * code, under the same JSON keys.
 */
package com.torberio.scoop.data.remote.responses.payment.google

import com.google.gson.annotations.SerializedName

data class Payment(
    @SerializedName("productId")
    val productId: String,
    @SerializedName("purchaseState")
    val purchaseState: Int,
    @SerializedName("purchaseToken")
    val purchaseToken: String,
    @SerializedName("purchaseType")
    val purchaseType: String,
    @SerializedName("regionCode")
    val regionCode: String
)
