/*
 * Marks loading, then checks the library repository for the product. If the item is already
 * stored, it signals previewReady and clears loading. Otherwise it hands off to
 * getPreviewFileBook.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.domain.config.EnvConfig
import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.presentation.uikit.extension.Event

class PreviewFileLoader(val viewModel: DetailProductViewModel) {

    suspend fun load() {
        viewModel.loadingEvent.postValue(Event(true))
        try {
            val libraryRepository = viewModel.libraryRepository
            val productId = viewModel.productId
            val item = libraryRepository.getItemLibrary(productId)
            if (item != null) {
                viewModel.previewReady.postValue(Event(true))
                viewModel.loadingEvent.postValue(Event(false))
            } else {
                // loadingEvent is not cleared on this path.
                viewModel.getPreviewFileBook()
            }
        } catch (e: Exception) {
            // The exception message is sent only in staging builds; otherwise the detail is an
            // empty string, and loadingEvent is not cleared.
            viewModel.errorEvent.postValue(
                Event(
                    Pair(
                        "Failed to read preview file",
                        if (EnvConfig.isStaging) e.message else ""
                    )
                )
            )
        }
    }
}
