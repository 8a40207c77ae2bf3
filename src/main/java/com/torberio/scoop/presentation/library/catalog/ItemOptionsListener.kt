package com.torberio.scoop.presentation.library.catalog

import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel

/** Listener of a catalog cell: shows the options sheet of an item. */
interface ItemOptionsListener : CatalogItemListener {
    fun showOptions(item: ItemCollectionUiModel)
}
