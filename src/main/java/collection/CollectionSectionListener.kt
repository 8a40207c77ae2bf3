package collection

import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.ParentCollectionUiModel

/**
 * Clicks on an all-content section (ParentCollectionAdapter) and on its items.
 */
interface CollectionSectionListener {
    fun onShowAllClick(parent: ParentCollectionUiModel) {}
    fun onSectionInfoClick(parent: ParentCollectionUiModel) {}
    fun onItemPrimaryClick(item: ItemCollectionUiModel) {}
    fun onItemSecondaryClick(item: ItemCollectionUiModel) {}
}
