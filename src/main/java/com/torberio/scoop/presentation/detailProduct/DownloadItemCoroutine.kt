package com.torberio.scoop.presentation.detailProduct

import app.collection.mapping.EbookMetadataUseCase
import com.torberio.scoop.domain.model.metaitem.EbookMetadata
import com.torberio.scoop.presentation.uikit.extension.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import result.EbookResult
import kotlin.coroutines.Continuation

/**
 * The download button's block: asks the backend for the owned item's file (its URL and key,
 * decrypted as the library does), then hands it to the screen, which fetches it with
 * FileDownloader; ProductFileDownloadListener takes it from there.
 */
class DownloadItemCoroutine(
    private val viewModel: DetailProductViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The backend sends the file's link and key encrypted: they are read as the library reads them.
        val useCase = EbookMetadataUseCase(viewModel.offerRepository, viewModel.dataRepository)
        when (val result = useCase.getEbookMetadata(viewModel.itemId).first()) {
            is EbookResult.EbookResultSuccess<*> -> {
                val metadata = result.data as EbookMetadata
                viewModel.fileType = metadata.fileType
                // The screen starts the FileDownloader task with ProductFileDownloadListener.
                viewModel.downloadFile.postValue(Event(metadata))
            }
            is EbookResult.EbookResultError -> viewModel.errorEvent.postValue(Event(result.exception))
        }
    }
}
