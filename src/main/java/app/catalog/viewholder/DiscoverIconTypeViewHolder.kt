package app.catalog.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.presentation.databinding.ItemDiscoverIconTypeBinding

/**
 * The binding root becomes the item view. The optional listener receives the name, slug and image
 * URL.
 */
class DiscoverIconTypeViewHolder(
    val binding: ItemDiscoverIconTypeBinding,
    val listener: ((name: String, slug: String, imageUrl: String) -> Unit)?
) : RecyclerView.ViewHolder(binding.getRoot()) {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
