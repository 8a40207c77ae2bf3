/*
 * Request body holding only an order ID, which Gson serializes under "order_id".
 */
package com.torberio.scoop.data.remote.requestBody.payment.processPayment

import com.google.gson.annotations.SerializedName

data class CheckoutPlatformProcessPaymentBody(
    @SerializedName("order_id")
    val orderId: Long
)
