package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.domain.model.metaitem.MetaFileType
import kotlinx.coroutines.CoroutineScope
import com.torberio.scoop.presentation.uikit.extension.Event
import kotlin.coroutines.Continuation

/**
 * The read button's block: the stored item's key is derived again (EPUB from its zip key, PDF
 * from its meta key) and the file goes to the reader.
 */
class ReadItemCoroutine(
    private val viewModel: DetailProductViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val item = viewModel.libraryRepository.getItemLibrary(viewModel.itemId) ?: return
        val detail = viewModel.detailProduct.value ?: return
        viewModel.fileType = MetaFileType.getType(item.fileType)
        // The screen derives the key and opens the file (GeneratePdfKeyCoroutine).
        viewModel.readFile.postValue(Event(detail to item.isPreviewFile))
    }
}
