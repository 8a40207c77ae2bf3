/*
 * Gson-mapped reply holding the data, payment and status keys.
 */
package com.torberio.scoop.data.remote.responses.payment.google

import com.google.gson.annotations.SerializedName

data class ValidatePaymentResponse(
    @SerializedName("data") val transaction: ValidateTransaction,
    @SerializedName("payment") val payment: Payment,
    @SerializedName("status") val status: String
)
