/*
 * Starts the metadata side of a zip download: it shows the item's snackbar, then fetches ebook
 * metadata into the view model so ItemDownloadListener.completed can build a Success. If the fetch
 * fails, the downloading flag is cleared and the snackbar is dismissed.
 */
package com.torberio.scoop.presentation.library.item

import androidx.lifecycle.viewModelScope
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.presentation.uikit.extension.Event
import kotlinx.coroutines.launch

internal fun CollectionItemViewModel.downloadZipCoroutine(
    item: ItemCollectionUiModel, downloadedName: String
) {
    viewModelScope.launch {
        uiEvents.value = Event(LibraryItemState.ShowSnackbar(item.image, item.name))
        getMetaItemEbook(item.itemId, { metadata ->
            ebookMetadata = metadata
        }, {
            stopDownloading()
        })
    }
}
