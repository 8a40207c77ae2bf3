/*
 * Looks up the item's library record, stores its file type on the view model, and reports through
 * the callback whether the record exists and is not marked as a preview file.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.domain.model.metaitem.MetaFileType

internal class CheckPreviewAvailableLambda(
    private val viewModel: DetailProductViewModel,
    private val itemId: Int,
    private val onResult: (Boolean) -> Unit,
) {

    suspend operator fun invoke() {
        try {
            val itemLibrary = viewModel.itemLibraryRepository.getItemLibrary(itemId)
            viewModel.fileType = MetaFileType.getType(itemLibrary?.fileType)
            if (itemLibrary != null && !itemLibrary.isPreviewFile) {
                onResult.invoke(true)
            } else {
                onResult.invoke(false)
            }
        } catch (e: Exception) {
            // Any failure reports false before it posts the error.
            onResult.invoke(false)
            viewModel.errorMessage.postValue("Failed to read item library")
        }
    }

}
