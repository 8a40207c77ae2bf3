/*
 * Finishes a download once the item is saved. It re-enables downloading, shows the success title
 * with the task's byte counts and records a success status. It then deletes the item through
 * DeleteItemContinuation, and either refreshes the product or resets the download state to Empty.
 */
package com.torberio.scoop.presentation.detailProduct

import androidx.lifecycle.viewModelScope
import com.torberio.scoop.StringResources
import com.liulishuo.filedownloader.BaseDownloadTask
import com.torberio.scoop.presentation.detailProduct.DetailProductViewModel.DownloadUiState.Empty as EmptyState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadSuccessAction(
    private val activity: DetailProductActivity,
    private val task: BaseDownloadTask,
    private val shouldRefresh: Boolean
) : Function0<Unit> {
    override fun invoke() {

        activity.detailViewModel().isDownloadEnabled.value = true

        val viewModel = activity.detailViewModel()

        val soFarBytes = task.smallFileSoFarBytes
        val totalBytes = task.smallFileTotalBytes
        val title = activity.getString(StringResources.text_btn_download_success)
        viewModel.viewModelScope.launch {
            viewModel.updateDownloadProgress(
                soFarBytes,
                totalBytes,
                title
            )
        }

        // Each launch here runs on its own, so the progress, status, refresh and state updates
        // have no fixed order among themselves.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.updateDownloadStatus("success")
        }
        viewModel.deleteItem(DeleteItemContinuation)
        if (shouldRefresh) {

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.refreshDetailProduct()
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.updateDownloadState(EmptyState)
            }
        }
    }
}
