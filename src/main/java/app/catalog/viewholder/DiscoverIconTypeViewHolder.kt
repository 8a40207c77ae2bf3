/*
 * Holds one discover icon-type cell and reports taps on it. The listener receives the item's name,
 * slug and image URL as three separate strings, in that order.
 */
package app.catalog.viewholder

import com.torberio.scoop.domain.model.discovery.DiscoverItem
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.presentation.databinding.ItemDiscoverIconTypeBinding

class DiscoverIconTypeViewHolder(
    val binding: ItemDiscoverIconTypeBinding,
    val listener: ((name: String, slug: String, imageUrl: String) -> Unit)?
) : RecyclerView.ViewHolder(binding.getRoot()) {
    /** The bound item was tapped: hands it to the listener. */
    fun onClickAction(item: DiscoverItem) {
        // The arguments are passed in the order of the listener's declared parameters: name, slug,
        // then image.
        listener?.invoke(item.name, item.slug, item.image)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
