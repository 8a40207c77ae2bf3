package com.torberio.scoop.presentation.detailProduct

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * kind 0: saving or extracting the download failed: the item is dropped and the error shown.
 * kind 2: the user confirmed deleting the downloaded item: its files and library record go.
 */
class DeleteItemAction(private val activity: DetailProductActivity, private val kind: Int = 0) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) { DeleteFilesCoroutine(viewModel, activity).invoke() }
            }
            else -> DetailActionHandler(activity, 6).invoke()
        }
    }
}
