/*
 * Listener of a catalog cell: shows the options sheet of an item.
 */
package com.torberio.scoop.presentation.library.catalog;

import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel;

public interface CatalogItemListener {
    void showOptions(ItemCollectionUiModel item);
}
