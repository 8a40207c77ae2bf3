/*
 * Holds one vertical catalog card and reports taps on it. The listener receives only the tapped
 * item's slug. A null listener makes taps do nothing.
 */
package app.catalog.viewholder

import com.torberio.scoop.domain.model.discovery.DiscoverItem
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.presentation.databinding.ItemCatalogVerticalCardBinding

class CatalogVerticalCardViewHolder(
    val binding: ItemCatalogVerticalCardBinding,
    val listener: ((slug: String) -> Unit)?
) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    /** The bound item was tapped: hands it to the listener. */
    fun onClickAction(item: DiscoverItem) {
        // The safe call skips the call when no listener was supplied. Only the slug leaves the
        // holder.
        listener?.invoke(item.slug)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
