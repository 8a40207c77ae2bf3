/*
 * Runs once a zip key is ready. It extracts the downloaded file with that key, then saves the item
 * on the IO dispatcher, passing DownloadSuccessAction for success and DeleteItemAction for
 * failure.
 */
package com.torberio.scoop.presentation.detailProduct

import androidx.lifecycle.viewModelScope
import com.torberio.scoop.domain.model.detail.DetailProductUiModel
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import com.torberio.scoop.presentation.uikit.extension.extractZipFile
import com.liulishuo.filedownloader.BaseDownloadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZipKeyReadyHandler(
    private val activity: DetailProductActivity,
    private val product: DetailProductUiModel,
    private val fileType: MetaFileType,
    private val task: BaseDownloadTask,
    private val metaKey: String,
    private val shouldRefresh: Boolean
) : Function1<String, Unit> {
    override fun invoke(zipKey: String) {
        // An empty key is reported and stops here, so nothing is extracted or saved.
        if (zipKey.isEmpty()) {
            activity.reportError("generate zip key", Exception("generate zip key is empty"))
            return
        }
        // Extraction is called before the save is launched, using the item id and the file type's
        // integer code.
        extractZipFile(activity, product.itemId, zipKey, fileType.typeInt)

        val viewModel = activity.detailViewModel()
        val onSuccess = DownloadSuccessAction(activity, task, shouldRefresh)
        val onFailed = DeleteItemAction(activity)
        viewModel.viewModelScope.launch(
            Dispatchers.IO
        ) {
            viewModel.saveDownloadedItem(product, fileType, task, shouldRefresh, metaKey, onSuccess, onFailed)
        }
    }
}
