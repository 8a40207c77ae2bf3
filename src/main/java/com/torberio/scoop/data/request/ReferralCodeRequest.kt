/*
 * Request body carrying a referral code under the JSON key "code".
 */
package com.torberio.scoop.data.request

import com.google.gson.annotations.SerializedName

data class ReferralCodeRequest(
    @SerializedName("code")
    val code: String,
)
