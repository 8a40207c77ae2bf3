/*
 * Holds one payment record decoded by Gson. The SerializedName annotations map the JSON's
 * snake_case keys onto these camelCase properties, and the created and payment_datetime values
 * become nested objects.
 */
package com.torberio.scoop.data.remote.responses.payment.google

import com.google.gson.annotations.SerializedName

data class Payments(
    @SerializedName("amount") val amount: Int,
    @SerializedName("created") val created: PaymentCreated,
    @SerializedName("currency_code") val currencyCode: String,
    @SerializedName("id") val id: Int,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("order_id") val orderId: Long,
    @SerializedName("payment_datetime") val paymentDatetime: PaymentDateTime,
    @SerializedName("payment_status") val paymentStatus: Int,
    @SerializedName("paymentgateway_id") val paymentGatewayId: Int,
    @SerializedName("user_id") val userId: Int
)
