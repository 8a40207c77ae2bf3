package com.torberio.scoop.data.remote.responses.home.banners

import com.google.gson.annotations.SerializedName

/** One premium-package banner of the store tab; its image is mediaBaseUrl followed by imageNormal. */
data class PremiumBannersResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("mediaBaseUrl") val mediaBaseUrl: String = "",
    @SerializedName("imageNormal") val imageNormal: String = "",
)
