/*
 * Describes one past order as it arrives in JSON, with Gson mapping each snake_case key such as
 * "order_id" onto a camelCase property. Order lines are read straight into the domain OrderLine
 * type, and the "payment" object is read into a nested Payment.
 */
package com.torberio.scoop.data.remote.responses.transaction

import com.torberio.scoop.domain.model.order.OrderLine
import com.google.gson.annotations.SerializedName

/**
 * Money fields finalAmount and pointReward are Doubles, orderId is a Long, and the user and
 * partner ids are Ints.
 */
data class HistoryTransactionResponse(
    @SerializedName("created")
    val created: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("final_amount")
    val finalAmount: Double,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("order_id")
    val orderId: Long,
    @SerializedName("order_lines")
    val orderLines: List<OrderLine>,
    @SerializedName("order_number")
    val orderNumber: String,
    @SerializedName("order_status")
    val orderStatus: String,
    @SerializedName("partner_id")
    val partnerId: Int,
    @SerializedName("payment")
    val payment: Payment,
    @SerializedName("point_reward")
    val pointReward: Double,
    @SerializedName("remote_order_number")
    val remoteOrderNumber: String,
    @SerializedName("tier_code")
    val tierCode: String,
    @SerializedName("user_id")
    val userId: Int,
)
