/*
 * Maps each OrderStatusType to its label and chip colour resources through styleFor, which both
 * getLabel and fromOrderStatus reuse, so every caller gets the same mapping.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import com.torberio.scoop.R
import com.torberio.scoop.domain.model.order.OrderStatusType

/** How an order status shows: its label, and the colours of the status chip. */
object OrderStatusLabels {
    data class Label(val title: Int)

    data class StatusStyle(val labelRes: Int, val textColorRes: Int, val backgroundRes: Int)

    fun getLabel(type: OrderStatusType) = Label(styleFor(type).labelRes)

    /**
     * New and waiting-for-payment share the pending style, and every status not listed gets the
     * failed style; e.g. ORDER_IN_PROCESS gives the validation title in dark blue on blue.
     */
    fun styleFor(status: OrderStatusType): StatusStyle = when (status) {
        OrderStatusType.ALL_STATUS -> StatusStyle(R.string.all_status, R.color.neutral_700, R.color.neutral_200)
        OrderStatusType.ORDER_NEW_ORDER, OrderStatusType.ORDER_WAITING_FOR_PAYMENT ->
            StatusStyle(R.string.text_pending_transaction, R.color.highlight_orange_dark, R.color.highlight_orange)
        OrderStatusType.ORDER_IN_PROCESS ->
            StatusStyle(R.string.text_validation_process_title, R.color.highlight_blue_dark, R.color.highlight_blue)
        OrderStatusType.ORDER_SUCCESS -> StatusStyle(R.string.text_order_success, R.color.status_green_txt, R.color.status_green_bg)
        else -> StatusStyle(R.string.text_failed_transaction, R.color.status_red_txt, R.color.status_red_bg)
    }

    /**
     * The triple holds the label, then the text colour, then the background.
     */
    fun fromOrderStatus(status: OrderStatusType): Triple<Int, Int, Int> =
        styleFor(status).let { Triple(it.labelRes, it.textColorRes, it.backgroundRes) }
}
