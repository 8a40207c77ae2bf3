/*
 * Sealed set of library item states, each carrying the item to open directly or to start
 * downloading.
 */
package com.torberio.scoop.presentation.library.item

import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel

sealed class ItemUiState {
    data class ItemLoading(val item: ItemCollectionUiModel) : ItemUiState()
    data class ItemDownload(val item: ItemCollectionUiModel) : ItemUiState()
}
