/*
 * Records a finished download in the local library. It builds an ItemLibrary from the product
 * model, the view model's file info and metadata, and the download task. It saves the item on the
 * IO dispatcher, waits briefly, then calls the success action. A failed save calls onFailure
 * instead. Cancellation is passed through.
 */
package com.torberio.scoop.presentation.detailProduct

import library.ItemLibraryRepositoryImpl
import app.repository.DataRepositoryImpl
import util.DateFormatUtils.getCurrentDateTime
import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.domain.model.detail.DetailProductUiModel
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import com.liulishuo.filedownloader.BaseDownloadTask
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DownloadTaskLambda(
    private val model: DetailProductUiModel,
    private val type: MetaFileType,
    private val viewModel: DetailProductViewModel,
    private val task: BaseDownloadTask,
    private val isPreview: Boolean,
    private val localPath: String,
    private val onSuccess: DownloadSuccessAction,
    private val onFailure: () -> Unit
) {

    suspend operator fun invoke() {
        // userId comes from the user repository's stored count, narrowed to Int. maxPage comes
        // from fileInfo.first. A preview download stores an empty recentSelector instead of
        // fileInfo.second.
        val item: ItemLibrary =ItemLibrary(
            itemId = model.itemId,
            brandId = model.brandId,
            editionCode = model.editionCode,
            name = model.name,
            fileType = type.typeInt,
            metaKey = viewModel.downloadMetaKey,
            image = model.imageHighRes,
            downloadId = task.id,
            createdAt = getCurrentDateTime(),
            filePath = localPath,
            userId = (viewModel.userRepository as DataRepositoryImpl).getStoredCount().toInt(),
            isAllowDownload = viewModel.isPurchased,
            itemType = model.itemType.type,
            issueNumber = model.issueNumber,
            slug = model.slug,
            thumbnail = model.imageNormal,
            maxPage = viewModel.fileInfo.first.toInt(),
            recentSelector = if (isPreview) "" else viewModel.fileInfo.second,
            isComicOrManga = model.isComicOrManga,
            categoriesSlug = model.categorySlug,
            isPreviewFile = isPreview
        )
        // Only the save and callback are guarded; an exception while building the item above
        // reaches the caller instead of onFailure.
        try {
            val repo = viewModel.libraryRepository as ItemLibraryRepositoryImpl
            withContext(Dispatchers.IO) {
                repo.save(item)
            }
            // The success action runs only after a 500 ms pause following the save.
            delay(500)
            onSuccess()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onFailure()
        }
    }
}
