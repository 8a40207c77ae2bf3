/*
 * Request body carrying a coupon code, serialized by Gson under "coupon_code".
 */
package com.torberio.scoop.data.request

import com.google.gson.annotations.SerializedName

data class ClaimCouponRequest(
    @SerializedName("coupon_code")
    val couponCode: String
)
