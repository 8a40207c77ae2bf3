package com.torberio.scoop.data.remote.responses.home.banners

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One promo banner of the store tab, handed to the promo screens as an intent extra. */
@Parcelize
data class HomepageBannersResponse(
    @SerializedName("name") val name: String = "",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("bannerType") val bannerType: String = "",
    @SerializedName("termAndCondition") val termAndCondition: String = "",
    @SerializedName("mediaBaseUrl") val mediaBaseUrl: String = "",
    @SerializedName("imageNormal") val imageNormal: String = "",
    @SerializedName("imageHigres") val imageHighRes: String = "",
    @SerializedName("validTo") val validTo: String = "",
) : Parcelable
