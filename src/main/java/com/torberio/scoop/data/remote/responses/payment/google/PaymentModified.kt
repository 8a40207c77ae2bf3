/*
 * Gson model of a modification time string with its validity flag, from the Time and Valid keys.
 */
package com.torberio.scoop.data.remote.responses.payment.google

import com.google.gson.annotations.SerializedName

data class PaymentModified(
    @SerializedName("Time")
    val time: String,
    @SerializedName("Valid")
    val valid: Boolean
)
