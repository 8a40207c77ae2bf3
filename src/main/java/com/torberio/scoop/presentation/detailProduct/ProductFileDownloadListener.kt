/*
 * Reacts to a file download's callbacks and drives the detail screen's download state. Pending
 * disables downloading, progress posts a percentage title, and error cleans up, re-enables
 * downloading and shows the failure. On completion it unscrambles the stored key, gathers the key
 * parts and asks newGenerateZipKey for a zip key. ZipKeyReadyHandler then extracts and saves the
 * file, and DownloadSuccessAction finishes up. The shouldRefresh flag is passed along unchanged
 * and decides whether the product is refreshed afterwards.
 */
package com.torberio.scoop.presentation.detailProduct

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.torberio.scoop.StringResources
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import com.torberio.scoop.domain.utils.SecureEncryptor
import com.torberio.scoop.presentation.uikit.extension.newGenerateZipKey
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.torberio.scoop.presentation.detailProduct.DetailProductViewModel.DownloadUiState.Error as ErrorState
import kotlinx.coroutines.launch
import app.resource.StringRes
import app.logging.LogLevel
import kotlin.math.roundToInt

class ProductFileDownloadListener(
    private val activity: DetailProductActivity,
    private val scrambledKey: String,
    private val fileType: MetaFileType,
    private val shouldRefresh: Boolean
) : FileDownloadListener() {
    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        // Downloading stays disabled from here until DownloadSuccessAction, error() or a failed
        // completion sets it back to true.
        activity.detailViewModel().isDownloadEnabled.value = false
    }

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        // The percentage comes from the callback's counts: 512 of 2048 bytes gives 25.0, which is
        // rounded to 25 and shown as "25%" in the title.
        val progress = soFarBytes.toDouble() / totalBytes.toDouble() * 100
        val roundedProgress = progress.roundToInt()
        val viewModel = activity.detailViewModel()
        // These shadow the parameters, so the stored progress uses the task's own counts while the
        // title uses the callback's.
        val soFarBytes = task.smallFileSoFarBytes
        val totalBytes = task.smallFileTotalBytes
        val title = activity.getString(StringResources.text_btn_downloading, "$roundedProgress%")
        viewModel.viewModelScope.launch {
            viewModel.updateDownloadProgress(
                soFarBytes,
                totalBytes,
                title
            )
        }
    }

    override fun completed(task: BaseDownloadTask) {
        try {
            val detail = activity.detailViewModel().detailProduct.value
                ?: throw IllegalStateException("detail product is null")
            // The unscrambled key serves both as the meta key for generating the zip key and as
            // the key later saved with the item.
            val decryptionKey = SecureEncryptor.nativeUnscramble(scrambledKey)
            val lifecycleScope = activity.lifecycleScope
            val itemId = activity.detailViewModel().itemId
            val deviceId = activity.keyProvider().getKey("R1")
            val salt1 = activity.keyProvider().getKey("ZIP_SALT")
            val salt2 = activity.keyProvider().getKey("R2")
            val xBranId = detail.brandId
            val salt3 = activity.keyProvider().getKey("R3")

            newGenerateZipKey(
                scope = lifecycleScope,
                itemId = itemId,
                r1 = deviceId,
                zipSalt = salt1,
                r2 = salt2,
                brandId = xBranId,
                r3 = salt3,
                metaKey = decryptionKey,
                result = ZipKeyReadyHandler(
                    activity = activity,
                    product = detail,
                    fileType = fileType,
                    task = task,
                    metaKey = decryptionKey,
                    shouldRefresh = shouldRefresh
                ),
                exception = DetailProductCallback(activity, 13)
            )
        } catch (e: Exception) {

            // A missing product, or any failure before the key request, lands here. Downloading is
            // re-enabled, the item is deleted, and the error is shown and logged.
            val viewModel = activity.detailViewModel()
            viewModel.isDownloadEnabled.value = true
            viewModel.deleteItem(DeleteItemContinuation)
            val title = activity.getString(StringRes.StringResources.error_download_failed)
            val desc = activity.getString(StringRes.StringResources.error_processing_file)

            activity.showError(title, desc, e)
            activity.logger().firebaseLogEvent(
                LogLevel.ERROR,
                "can't extract zip file $e",
                e
            )
        }
    }

    /**
     * Pauses and warnings change no state.
     */
    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

    }

    override fun error(task: BaseDownloadTask, e: Throwable) {
        // A failed download deletes the item, logs the error, re-enables downloading and sets the
        // Error state before showing the message.
        activity.detailViewModel().deleteItem(DeleteItemContinuation)
        activity.logger().firebaseLogEvent(LogLevel.ERROR, "can't download file $e", e)
        val viewModel = activity.detailViewModel()
        viewModel.isDownloadEnabled.value = true
        viewModel.viewModelScope.launch {
            viewModel.updateDownloadState(ErrorState)
        }
        val title = activity.getString(StringResources.text_btn_download_error)
        val desc = activity.getString(StringRes.StringResources.error_downloading_file)
        activity.showError(title, desc, e)
    }

    override fun warn(task: BaseDownloadTask) {

    }
}
