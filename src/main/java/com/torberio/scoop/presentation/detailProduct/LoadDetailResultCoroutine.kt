/*
 * Loads the preview for the view model's item and posts either the data or the error event; in
 * both cases the loading event is then posted as false.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.presentation.uikit.extension.Event
import result.EbookResult

suspend fun LoadDetailResultCoroutine(viewModel: DetailProductViewModel) {
    when (val result =
        viewModel.previewRepository.loadPreviewBook(viewModel.itemId)) {
        is EbookResult.EbookResultSuccess<*> -> {
            viewModel.previewEbooks.postValue(result.data)
            viewModel.loadingEvent.postValue(Event(false))
        }
        is EbookResult.EbookResultError -> {
            viewModel.errorEvent.postValue(Event(result.exception))
            viewModel.loadingEvent.postValue(Event(false))
        }
    }
}
