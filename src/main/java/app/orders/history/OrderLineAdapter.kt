/*
 * Shows order lines in a RecyclerView, one row per line with its thumbnail and name. Lists
 * submitted to this ListAdapter are diffed with OrderLineDiffCallback. Each holder creates its row
 * binding once and reuses it every time the row is bound.
 */
package app.orders.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.domain.model.order.OrderLine
import com.torberio.scoop.presentation.databinding.ItemOrderHistoryBinding
import com.torberio.scoop.presentation.uikit.extension.loadThumbnailTransaction

class OrderLineAdapter :
    ListAdapter<OrderLine, OrderLineAdapter.OrderLineViewHolder>(OrderLineDiffCallback) {

    class OrderLineViewHolder(
        val binding: ItemOrderHistoryBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: OrderLineViewHolder, position: Int) =
        with(holder) {
            /**
             * getItem reads the most recently submitted list, so position must be within that
             * list's size.
             */
            val item = getItem(position)

            with(binding) {
                ivItem.loadThumbnailTransaction(item)
                tvItem.text = item.name
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderLineViewHolder {
        // Passing parent with attachToRoot false gives the row layout params from the parent and
        // leaves attaching the row to RecyclerView.
        val binding =
            ItemOrderHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return OrderLineViewHolder(binding)
    }
}
