package app.ui.listadapters

import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import androidx.recyclerview.widget.DiffUtil

/**
 * Items match by itemId and are rebound only when the whole model differs.
 */
object CollectionDiffCallback : DiffUtil.ItemCallback<ItemCollectionUiModel>() {
    // Same item when the ids match
    override fun areItemsTheSame(
        oldItem: ItemCollectionUiModel,
        newItem: ItemCollectionUiModel,
    ) = oldItem.itemId == newItem.itemId

    // Same contents when the models are equal
    override fun areContentsTheSame(
        oldItem: ItemCollectionUiModel,
        newItem: ItemCollectionUiModel,
    ) = oldItem == newItem
}
