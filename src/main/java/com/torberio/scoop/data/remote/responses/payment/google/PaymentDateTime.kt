/*
 * Time string plus a validity flag, read by Gson from capitalized Time and Valid keys.
 */
package com.torberio.scoop.data.remote.responses.payment.google

import com.google.gson.annotations.SerializedName

data class PaymentDateTime(
    @SerializedName("Time")
    val time: String,
    @SerializedName("Valid")
    val valid: Boolean
)
