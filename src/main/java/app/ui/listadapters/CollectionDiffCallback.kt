package app.ui.listadapters

import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import n3.m_2

/**
 * Items match by itemId and are rebound only when the whole model differs.
 */
object CollectionDiffCallback : m_2<ItemCollectionUiModel>() {
    // Same item when the ids match
    override fun b(
        oldItem: ItemCollectionUiModel,
        newItem: ItemCollectionUiModel,
    ) = oldItem.itemId == newItem.itemId

    // Same contents when the models are equal
    override fun a(
        oldItem: ItemCollectionUiModel,
        newItem: ItemCollectionUiModel,
    ) = oldItem == newItem
}
