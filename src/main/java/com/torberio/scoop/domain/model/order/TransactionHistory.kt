/*
 * One order of the user's transaction history, as the history screen shows it.
 */
package com.torberio.scoop.domain.model.order

data class TransactionHistory(
    val created: String,
    val finalAmount: Double,
    val totalAmount: Double,
    val currency: String,
    val orderId: Int,
    val orderLines: List<OrderLine>,
    val orderNumber: String,
    val orderStatus: OrderStatusType,
    val paymentGatewayName: String,
    val paymentGatewayId: Int,
    val vaNumber: String,
    val paymentAction: String,
    val paymentDueTime: String,
    val referralCode: String
)
