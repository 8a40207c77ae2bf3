/*
 * Gson request body for a checkout that combines the currency, discount and referral codes,
 * gateway and platform ids, a signature and a card token with nested GeoInfo and OffersBody
 * objects.
 */
package com.torberio.scoop.data.remote.requestBody.payment.checkout

import com.google.gson.annotations.SerializedName

/**
 * Callers may leave out discountCode and enableNewFlow, and enableNewFlow is then sent as true;
 * every other field has no default and must be passed.
 */
data class CheckoutPlatformBody(

    @SerializedName("currency_code")
    val currencyCode: String,
    @SerializedName("discount_code")
    val discountCode: String = "",
    @SerializedName("referral_code")
    val referralCode: String,
    @SerializedName("geo_info")
    val geoInfo: GeoInfo,
    @SerializedName("offers")
    val offers: OffersBody,
    @SerializedName("payment_gateway_id")
    val paymentGatewayId: Int,
    @SerializedName("platform_id")
    val platformId: Int,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("token_cc")
    val tokenCc: String,
    @SerializedName("enable_new_flow")
    val enableNewFlow: Boolean = true
)
