/*
 * Client location details that the checkout body nests under the geo_info key when Gson serializes
 * it.
 */
package com.torberio.scoop.data.remote.requestBody.payment.checkout

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude are sent as JSON numbers, while the IP address, country code and country
 * name are sent as strings.
 */
data class GeoInfo(
    @SerializedName("client_ip")
    val clientIp: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("country_name")
    val countryName: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
)
