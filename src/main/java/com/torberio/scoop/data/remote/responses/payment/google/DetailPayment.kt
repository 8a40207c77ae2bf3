/*
 * Gson model of a payment record linking its id to an order and gateway, with created and modified
 * times.
 */
package com.torberio.scoop.data.remote.responses.payment.google

import com.google.gson.annotations.SerializedName

data class DetailPayment(
    @SerializedName("created")
    val created: PaymentCreated,
    @SerializedName("id")
    val id: Int,
    @SerializedName("modified")
    val modified: PaymentModified,
    @SerializedName("order_id")
    val orderId: Long,
    @SerializedName("payment_gateway_id")
    val paymentGatewayId: Int
)
