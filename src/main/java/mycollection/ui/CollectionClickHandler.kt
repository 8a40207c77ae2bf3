package mycollection.ui

import android.view.View
import com.torberio.scoop.domain.model.collection.user.UserCollectionUiModel

/**
 * Click handler for a collection row: index 0 opens the item, any other index opens its menu.
 */
class CollectionClickHandler(
    val holder: CollectionAdapter.ItemMyCollectionViewHolder,
    val model: UserCollectionUiModel,
    val index: Int
) : (View) -> Unit {
    /**
     * This uses the callbacks captured in the holder. If the chosen callback is null, the click
     * does nothing.
     */
    override fun invoke(view: View) {
        val item = model
        val viewHolder = holder
        when(index) {
            0 -> {
                viewHolder.onItemClick?.invoke(item)
            }
            else -> {
                viewHolder.onMoreClick?.invoke(item)
            }
        }
    }
}
