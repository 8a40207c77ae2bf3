/*
 * Starts the metadata side of a zip download: it shows the item's snackbar, then fetches ebook
 * metadata and starts the download with it, so ItemDownloadListener.completed can build a Success.
 * If the fetch fails, the failure is posted, the downloading flag is cleared and the snackbar is
 * dismissed.
 */
package com.torberio.scoop.presentation.library.item

import androidx.lifecycle.viewModelScope
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.presentation.uikit.extension.Event
import app.callbacks.SwitchCallback
import app.reader.handlers.MultiActionCallback
import kotlinx.coroutines.launch

internal fun CollectionItemViewModel.downloadZipCoroutine(
    item: ItemCollectionUiModel, downloadedName: String
) {
    viewModelScope.launch {
        uiEvents.value = Event(LibraryItemState.ShowSnackbar(item.image, item.name))
        getMetaItemEbook(item.itemId, { metadata ->
            // Stores the metadata and starts the FileDownloader task into downloadedName.
            MultiActionCallback(this@downloadZipCoroutine, item, downloadedName, 6)(metadata)
        }, { error ->
            // Posts AccessDenied or Failed, then clears the downloading flag.
            SwitchCallback(this@downloadZipCoroutine, 17)(error)
        })
    }
}
