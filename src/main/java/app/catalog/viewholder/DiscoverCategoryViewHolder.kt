package app.catalog.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.presentation.databinding.ItemDiscoverCategoryBinding

/**
 * The binding root becomes the item view. The listener is optional and receives the item and its
 * position.
 */
class DiscoverCategoryViewHolder(
    val binding: ItemDiscoverCategoryBinding,
    val listener: ((discoverCategory: Any?, position: Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.getRoot()) {
    /**
     * Holds the default value of 0 shared with this holder's callers.
     */
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
