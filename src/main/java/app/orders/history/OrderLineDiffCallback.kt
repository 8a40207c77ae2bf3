/*
 * Compares order lines for list diffing: a checks full equality, and b checks only the name.
 */
package app.orders.history

import com.torberio.scoop.domain.model.order.OrderLine
import n3.m_2

object OrderLineDiffCallback : m_2<OrderLine>() {

    override fun a(oldItem: OrderLine, newItem: OrderLine): Boolean =
        oldItem == newItem

    /**
     * Two different lines that share a name pass this check.
     */
    override fun b(oldItem: OrderLine, newItem: OrderLine): Boolean =
        oldItem.name == newItem.name
}
