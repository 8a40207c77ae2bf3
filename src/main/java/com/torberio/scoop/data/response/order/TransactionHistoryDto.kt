/*
 * One order of the user's transaction history: amounts, order lines, status and payment details.
 */
package com.torberio.scoop.data.response.order

import com.google.gson.annotations.SerializedName

/**
 * The currency_code key is read into currency, so the property name differs from its key. created
 * and payment_due_time arrive as unparsed Strings, and finalAmount and totalAmount are separate
 * nullable Doubles that this class never derives from each other.
 */
data class TransactionHistoryDto(
    @SerializedName("created") val created: String? = null,
    @SerializedName("final_amount") val finalAmount: Double? = null,
    @SerializedName("total_amount") val totalAmount: Double? = null,
    @SerializedName("currency_code") val currency: String? = null,
    @SerializedName("order_id") val orderId: Int? = null,
    @SerializedName("order_lines") val orderLines: List<OrderLineDto>? = null,
    @SerializedName("order_number") val orderNumber: String? = null,
    @SerializedName("order_status") val orderStatus: String? = null,
    @SerializedName("payment") val payment: PaymentDto? = null,
    @SerializedName("payment_due_time") val paymentDueTime: String? = null,
    @SerializedName("referral_code") val referralCode: String? = null
) {
    /**
     * Each order line has an optional image and an optional offer.
     */
    data class OrderLineDto(
        @SerializedName("image") val image: String? = null,
        @SerializedName("offer") val offer: OfferDto? = null
    )

    data class OfferDto(
        @SerializedName("name") val name: String? = null,
        @SerializedName("offer_type") val offerType: Int? = null
    )

    data class PaymentDto(
        @SerializedName("payment_gateway_name") val paymentGatewayName: String? = null,
        @SerializedName("payment_gateway_id") val paymentGatewayId: Int? = null,
        @SerializedName("detail_payment") val detailPayment: List<DetailPaymentDto>? = null
    )

    /**
     * detail_payment is a list, so one payment may hold several entries. Each one has an optional
     * va_number object and a list of action URLs.
     */
    data class DetailPaymentDto(
        @SerializedName("va_number") val vaNumber: VaNumberDto? = null,
        @SerializedName("actions") val actions: List<ActionDto>? = null
    )

    /**
     * The va_number key appears at two levels: DetailPaymentDto.vaNumber is this object, and this
     * object's own vaNumber is the String.
     */
    data class VaNumberDto(
        @SerializedName("va_number") val vaNumber: String? = null,
        @SerializedName("biller_code") val billerCode: String? = null,
        @SerializedName("bill_key") val billKey: String? = null
    )

    data class ActionDto(
        @SerializedName("url") val url: String? = null
    )
}
