package com.torberio.scoop.presentation.detailProduct

import app.library.ItemLibraryRepositoryImpl
import app.repository.DataRepositoryImpl
import app.util.getCurrentDateTime
import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.domain.model.detail.DetailProductUiModel
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import com.liulishuo.filedownloader.BaseDownloadTask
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
    private val onFailure: DetailActionHandler
) {

    suspend operator fun invoke() {
        // Previews store an empty lastCfi so they don't keep the reading position from
        // fileInfo.second. totalPage always comes from fileInfo.first.
        val item: ItemLibrary =ItemLibrary(
            id = model.id.toInt(),
            idItem = model.brandId,
            idEdition = model.editionCode,
            name = model.name,
            sizeType = type.typeInt,
            metaUrl = task.path,
            coverUrl = model.imageHighRes,
            idDownloadTask = task.id,
            dateTime = getCurrentDateTime(),
            filePath = localPath,
            timeStamp = (viewModel.userRepository as DataRepositoryImpl).getStoredCount().toInt(),
            purchased = viewModel.isPurchased,
            type = model.itemType.type,
            edition = model.issueNumber,
            categorySlug = model.slug,
            imageNormal = model.imageNormal,
            isDownloaded = true,
            totalPage = viewModel.fileInfo.first.toInt(),
            lastCfi = if (isPreview) "" else viewModel.fileInfo.second,
            isComicOrManga = model.isComicOrManga(),
            categoriesSlug = model.categorySlug,
            isPreview = isPreview
        )
        // onFailure runs if saveItem throws or if onSuccess itself throws. Exceptions while
        // building the item are not caught here.
        try {
            val repo = viewModel.libraryRepository as ItemLibraryRepositoryImpl
            withContext(Dispatchers.IO) {
                repo.saveItem(item)
            }
            // onSuccess runs only after the save has returned plus a 500 ms wait.
            delay(500)
            onSuccess()
        } catch (e: Exception) {
            onFailure()
        }
    }
}
