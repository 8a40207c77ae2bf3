/*
 * Collects download UI states for the detail activity. A show request creates a fresh bottom-sheet
 * dialog, stores it on the activity, wires its cancel button and shows it. A
 * DeleteItemContinuation state later dismisses that stored dialog. All other states are ignored.
 */
package com.torberio.scoop.presentation.detailProduct

import androidx.core.os.bundleOf
import com.torberio.scoop.presentation.uikit.extension.hideDialog
import kotlinx.coroutines.flow.FlowCollector

class DownloadStateCollector(private val activity: DetailProductActivity):
    FlowCollector<DetailProductViewModel.DownloadUiState> {
    override suspend fun emit(value: DetailProductViewModel.DownloadUiState) {
        when (value){
            is DetailProductViewModel.DownloadUiState.ShowDownloadDialog -> {
                // The preview flag reaches the dialog only through its arguments bundle.
                activity.downloadDialog= DownloadItemBottomSheetDialog().also {
                    it.arguments= bundleOf("isPreviewFile" to value.isPreview)
                }
                activity.downloadDialog?.setOnCancelDownloadClicked(DetailActionHandler(activity, 8))

                // The same tag is given to hideDialog and used for show.
                activity.downloadDialog?.show(activity.hideDialog("downloadTag"), "downloadTag")
            }

            is DeleteItemContinuation -> {
                // Allowing state loss avoids an exception when the activity has already saved its
                // state; the safe call skips this when no dialog was shown.
                activity.downloadDialog?.dismissAllowingStateLoss()
            }
            else -> {}
        }
    }
}
