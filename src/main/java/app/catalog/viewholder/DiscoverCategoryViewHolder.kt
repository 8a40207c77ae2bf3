/*
 * Holds one discover category row and reports taps on it. The listener receives the whole item as
 * an untyped value together with the holder's adapter position.
 */
package app.catalog.viewholder

import com.torberio.scoop.domain.model.discovery.DiscoverItem
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.presentation.databinding.ItemDiscoverCategoryBinding

class DiscoverCategoryViewHolder(
    val binding: ItemDiscoverCategoryBinding,
    val listener: ((discoverCategory: Any?, position: Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.getRoot()) {
    /** The bound item was tapped: hands it to the listener. */
    fun onClickAction(item: DiscoverItem) {
        // bindingAdapterPosition is read at tap time. It is RecyclerView.NO_POSITION (-1) if the
        // holder is no longer bound, so listeners should check it before indexing.
        listener?.invoke(item, bindingAdapterPosition)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
