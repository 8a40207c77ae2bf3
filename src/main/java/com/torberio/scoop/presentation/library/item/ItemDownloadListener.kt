/*
 * Receives FileDownloader callbacks for one item and turns them into view model state. pending
 * stores the task id. progress updates the shared speed fields and posts a Progress state with a
 * time estimate. completed, error and warn post a one-shot DownloadResult. Completion yields a
 * Success only when the view model already holds ebookMetadata and the task is present.
 */
package com.torberio.scoop.presentation.library.item

import androidx.lifecycle.viewModelScope
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.presentation.uikit.extension.Event
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ItemDownloadListener(
    private val viewModel: CollectionItemViewModel,
    private val item: ItemCollectionUiModel
) : FileDownloadListener() {

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        viewModel.downloadId = task?.id
        // setValue here and in the callbacks below requires the callback to arrive on the main
        // thread.
        viewModel.uiEvents.value = Event(Pending)
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        // The work is queued on the main thread in callback order; the result is published with postValue.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Calculate speed
            val currentTime = System.currentTimeMillis()
            val elapsedTime = currentTime - viewModel.lastUpdateTime

            // The first callback only seeds the tracking fields. Example: 500,000 bytes past
            // lastProgress after 1000 ms gives 500,000 bytes/sec.
            if (viewModel.lastUpdateTime != 0L) {
                val bytesDownloadedInInterval = soFarBytes - viewModel.lastProgress
                // Calculate Bytes/Sec
                viewModel.downloadSpeed = bytesDownloadedInInterval.toFloat() / elapsedTime * 1000
            }

            // Update tracking variables
            viewModel.lastUpdateTime = currentTime
            viewModel.lastProgress = soFarBytes

            // Remaining bytes divided by bytes/sec gives whole seconds, truncated: 1,300,000 bytes
            // left at 500,000 bytes/sec gives 2.
            val estimatedTimeRemaining = if (viewModel.downloadSpeed > 0) {
                ((totalBytes - soFarBytes) / viewModel.downloadSpeed).toInt() // Estimate in seconds
            } else {
                -1 // Undefined if speed is 0
            }

            viewModel.uiEvents.postValue(Event(LibraryItemState.Progress(soFarBytes, totalBytes, estimatedTimeRemaining)))
        }
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        // Uses the message, then localizedMessage, then an empty string when the throwable or both
        // texts are null.
        viewModel.downloadResult.setValue(
            Event(
                DownloadResult.Failed(
                    e?.message ?: e?.localizedMessage ?: ""
                )
            )
        )
    }

    override fun completed(task: BaseDownloadTask?) {
        viewModel.ebookMetadata?.let { ebookMetadata ->
            task?.let {
                viewModel.downloadResult.setValue(
                    Event(
                        DownloadResult.Success(
                            metadata = ebookMetadata,
                            item = item,
                            downloadId = it.id,
                            file = it.path
                        )
                    )
                )
            } ?: viewModel.downloadResult.setValue(Event(DownloadResult.Failed("task is null")))
        } ?: viewModel.downloadResult.setValue(Event(DownloadResult.Failed("meta is null")))
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        //no ops
    }

    override fun warn(task: BaseDownloadTask?) {
        // A warn callback is reported as a failure with this fixed text.
        val cause = "Download Warning"
        viewModel.downloadResult.setValue(
            Event(
                DownloadResult.Failed(
                    cause
                )
            )
        )
    }
}
