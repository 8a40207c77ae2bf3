/*
 * Compares order lines for list diffing: contents by full equality, items only by name.
 */
package app.orders.history

import com.torberio.scoop.domain.model.order.OrderLine
import androidx.recyclerview.widget.DiffUtil

object OrderLineDiffCallback : DiffUtil.ItemCallback<OrderLine>() {

    override fun areContentsTheSame(oldItem: OrderLine, newItem: OrderLine): Boolean =
        oldItem == newItem

    /**
     * Two different lines that share a name pass this check.
     */
    override fun areItemsTheSame(oldItem: OrderLine, newItem: OrderLine): Boolean =
        oldItem.name == newItem.name
}
