/*
 * Maps order status text onto a fixed set of parcelable statuses, each pairing a display label
 * with a parameter string; several failure texts all collapse into FAILED_TRANSACTION.
 */
package com.torberio.scoop.domain.model.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class OrderStatusType(val orderStatus: String, val params: String
): Parcelable{
    ALL_STATUS(orderStatus = "", params = ""),
    ORDER_NEW_ORDER(orderStatus = "New Order", params = "new_order"),
    ORDER_WAITING_FOR_PAYMENT(orderStatus = "Waiting For Payment", params = "waiting_for_payment"),
    ORDER_IN_PROCESS(orderStatus = "Payment In Process", params = "payment_in_process"),
    ORDER_SUCCESS(orderStatus = "Order Complete", params = "order_complete"),
    FAILED_TRANSACTION(orderStatus = "Failed Transaction", params = "failed_transaction");

    companion object {
        fun getType(orderStatus: String): OrderStatusType {
            // Any of these failure statuses is reported as a failed transaction
            val params = listOf(ORDER_CANCELLED, ORDER_EXPIRED,ORDER_ERROR, ORDER_PAYMENT_ERROR,ORDER_DELIVERY_ERROR, ORDER_REFUNDED )
            // Failure texts are checked first, so input such as "Order Cancelled" returns
            // FAILED_TRANSACTION before any label is compared.
            for ( p in params) {
                if (orderStatus.contains(p, ignoreCase = true)) {
                    return FAILED_TRANSACTION
                }
            }

            // The check is reversed: the label must contain the input, so "complete" matches
            // ORDER_SUCCESS, an empty input matches ALL_STATUS first, and text such as "Shipped"
            // falls back to ORDER_NEW_ORDER.
            return   entries.firstOrNull { it.orderStatus.contains(orderStatus, ignoreCase = true) } ?: ORDER_NEW_ORDER
        }
        const val ORDER_REFUNDED = "Order Refunded"
        const val ORDER_CANCELLED = "Order Cancelled"
        const val ORDER_EXPIRED = "Expired Order"
        const val ORDER_ERROR = "Payment Error"
        const val ORDER_PAYMENT_ERROR = "Order Payment Error"
        const val ORDER_DELIVERY_ERROR = "Order Delivery Offer Error"
    }
}
