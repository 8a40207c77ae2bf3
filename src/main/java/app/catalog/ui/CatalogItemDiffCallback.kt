/*
 * Lets the paging diff treat entries with equal itemId as the same item, and skip rebinding them
 * when the whole model compares equal.
 */
package app.catalog.ui

import androidx.recyclerview.widget.DiffUtil
import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel

object CatalogItemDiffCallback : DiffUtil.ItemCallback<CatalogItemUiModel>() {
    override fun areItemsTheSame(
        oldItem: CatalogItemUiModel,
        newItem: CatalogItemUiModel
    ): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(
        oldItem: CatalogItemUiModel,
        newItem: CatalogItemUiModel
    ): Boolean {
        return oldItem == newItem
    }
}
