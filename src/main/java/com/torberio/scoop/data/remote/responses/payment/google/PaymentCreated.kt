/*
 * Gson model of a creation time string and its validity flag, under capitalized Time and Valid
 * keys.
 */
package com.torberio.scoop.data.remote.responses.payment.google

import com.google.gson.annotations.SerializedName

data class PaymentCreated(
    @SerializedName("Time")
    val time: String,
    @SerializedName("Valid")
    val valid: Boolean
)
