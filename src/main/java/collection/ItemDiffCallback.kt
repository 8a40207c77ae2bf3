/*
 * Matches collection items by itemId and compares their contents with data-class equality. When
 * only filePath changes, it returns a payload so the adapter redraws just the download state
 * instead of the whole card.
 */
package collection

import androidx.recyclerview.widget.DiffUtil

import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel

class ItemDiffCallback : DiffUtil.ItemCallback<ItemCollectionUiModel>() {
    override fun areItemsTheSame(
        oldItem: ItemCollectionUiModel,
        newItem: ItemCollectionUiModel
    ) = oldItem.itemId == newItem.itemId

    override fun areContentsTheSame(
        oldItem: ItemCollectionUiModel, newItem: ItemCollectionUiModel
    ) = oldItem == newItem

    override fun getChangePayload(
        oldItem: ItemCollectionUiModel,
        newItem: ItemCollectionUiModel
    ): ChildItemAdapter.ItemPayload? {
        // If filePath is unchanged but other fields differ, returning null makes the adapter do a
        // full bind.
        return if (oldItem.filePath != newItem.filePath) {
            ChildItemAdapter.ItemPayload.UpdateItemDownloaded(newItem.isFileAlreadyDownload)
        } else {
            null
        }
    }
}
