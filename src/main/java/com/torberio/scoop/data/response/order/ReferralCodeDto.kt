/*
 * A referral code of a store, as the referral check returns it.
 */
package com.torberio.scoop.data.response.order

import com.google.gson.annotations.SerializedName

data class ReferralCodeDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("store") val store: String? = null
)
