/*
 * Carries the gateway details found under "payment" in a transaction history entry.
 */
package com.torberio.scoop.data.remote.responses.transaction

import com.google.gson.annotations.SerializedName

/**
 * The payment's own id and the gateway's id come from separate keys.
 */
data class Payment(
    @SerializedName("id")
    val id: Int,
    @SerializedName("payment_gateway_id")
    val paymentGatewayId: Int,
    @SerializedName("payment_gateway_name")
    val paymentGatewayName: String
)
