package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.presentation.uikit.extension.Event
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The download button's block: asks the backend for the owned item's file (its URL and scrambled
 * key), then hands it to the screen, which fetches it with FileDownloader; ProductFileDownloadListener
 * takes it from there.
 */
class DownloadItemCoroutine(
    private val viewModel: DetailProductViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val resource = viewModel.offerRepository.getEbookResource(viewModel.itemId)) {
            is DomainResource.Success -> {
                val metadata = resource.data
                viewModel.fileType = metadata.fileType
                // The screen starts the FileDownloader task with ProductFileDownloadListener.
                viewModel.downloadFile.postValue(Event(metadata))
            }
            is DomainResource.Error -> viewModel.errorEvent.postValue(Event(resource.exception))
            is DomainResource.SuccessNoData -> viewModel.errorMessage.postValue(resource.message)
        }
    }
}
