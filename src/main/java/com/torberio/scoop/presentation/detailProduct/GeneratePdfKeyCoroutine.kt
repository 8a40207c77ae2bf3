/*
 * Builds the PDF key for the current item. It reads the library entry's meta key and several key
 * parts from the activity's key provider, then hands them to newGeneratePdfKey, which sends its
 * result to KeyResultHandler and its failure to DetailProductCallback.
 */
package com.torberio.scoop.presentation.detailProduct

import androidx.lifecycle.lifecycleScope
import com.torberio.scoop.domain.model.detail.DetailProductUiModel
import com.torberio.scoop.presentation.uikit.extension.newGeneratePdfKey
import com.torberio.scoop.presentation.uikit.extension.setGone
import app.resource.StringRes

suspend fun GeneratePdfKeyCoroutine(
    detailActivity: DetailProductActivity,
    detail: DetailProductUiModel,
    isLive: Boolean
) {
    try {

        // ambil metakey dari item library
        val viewModel = detailActivity.detailViewModel()
        val itemLibrary = viewModel.libraryRepository.getItemLibrary(detailActivity.detailViewModel().itemId)
        val metaKey = itemLibrary?.metaKey
        val lifecycleScope = detailActivity.lifecycleScope
        val itemId = detailActivity.detailViewModel().itemId
        val deviceId = detailActivity.keyProvider().getKey("R1")
        val salt1 = detailActivity.keyProvider().getKey("PDF_SALT")
        val salt2 = detailActivity.keyProvider().getKey("R2")
        val xBranId = detail.brandId
        val salt3 = detailActivity.keyProvider().getKey("R3")
        // A missing library entry or a missing meta key throws here, so it takes the same path as
        // any other exception below.
        metaKey?.let {
            newGeneratePdfKey(
                scope = lifecycleScope,
                itemId = itemId,
                r1 = deviceId,
                pdfSalt = salt1,
                r2 = salt2,
                brandId = xBranId,
                r3 = salt3,
                metaKey = it,
                result = KeyResultHandler(detailActivity, detail, isLive, 1),
                exception = DetailProductCallback(detailActivity, 12)
            )
        } ?: throw IllegalStateException("Meta key is null")
    } catch (e: Exception) {
        // Any exception from the repository, the key provider or the missing meta key ends here:
        // the loading view is hidden and a reader error is shown with the exception.
        detailActivity.binding().loadingView.setGone()
        val title = detailActivity.getString(com.torberio.scoop.StringResources.error_reader)
        val desc = detailActivity.getString(StringRes.StringResources.error_processing_file)
        detailActivity.showError(title, desc, e)
    }
}
