/*
 * Turns a finished download into an ItemLibrary row and stores it. The class is a suspend function
 * of a scope, and all it does is delegate to a private extension on the view model. That extension
 * builds the row, saves it on the IO dispatcher, pauses, and then calls the dismiss callback. Any
 * failure other than cancellation goes to showErrorMessage, and the dismiss callback is then never
 * called.
 */
package com.torberio.scoop.presentation.library.item

import app.repository.DataRepositoryImpl
import app.resource.StringResources
import util.DateFormatUtils
import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.metaitem.EbookMetadata
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Suspends until the save finishes; onDismissDownload runs only when the save succeeds.
 */
private suspend fun CollectionItemViewModel.saveDownloadedItem(
    item: ItemCollectionUiModel,
    metadata: EbookMetadata, 
    filePath: String,
    downloadId: Int, 
    checksum: String, 
    onDismissDownload: () -> Unit
) {
    // Most fields copy the UI model as they are; categoriesSlug is joined with commas, so
    // ["news","art"] becomes "news,art".
    val savedItem = ItemLibrary(
        itemId = item.itemId,
        brandId = item.brandId,
        editionCode = item.editionCode,
        name = item.name,
        fileType = metadata.fileType.typeInt,
        filePath = filePath,
        image = item.image,
        downloadId = downloadId,
        createdAt = DateFormatUtils.getCurrentDateTime(),
        metaKey = checksum,
        userId = (userRepository as DataRepositoryImpl).getStoredCount(),
        isPremium = item.isPremium,
        itemType = item.itemType.type,
        issueNumber = item.author,
        slug = item.slug,
        thumbnail = item.thumbnail,
        isAllowDownload = item.isAllowDownload,
        progressReading = item.progressReading,
        recentSelector = item.recentSelector,
        isComicOrManga = item.isComicOrManga,
        alreadySynced = DateFormatUtils.isDefaultDate(item.lastReadTime),
        categoriesSlug = item.categoriesSlug.joinToString(",")
    )

    try {
        // Only the repository save runs on the IO dispatcher; execution then returns to the
        // caller's context for the delay and the callback.
        withContext(Dispatchers.IO) {
            itemLibraryRepository.save(savedItem)
        }
        delay(500)
        onDismissDownload()
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine, even during the delay, stops it instead of
        // being reported as a download error.
        throw e
    } catch (e: Exception) {
        showErrorMessage(
            StringResources.error_download_failed, 
            StringResources.error_processing_file, 
            e
        )
    }
}

/**
 * Saves a finished download as a library row from a coroutine: the launch block that
 * DownloadSuccessCallback hands to viewModelScope.
 */
class SaveDownloadedItem(
    private val item: ItemCollectionUiModel,
    private val metadata: EbookMetadata,
    private val viewModel: CollectionItemViewModel,
    private val filePath: String,
    private val downloadId: Int,
    private val checksum: String,
    private val onDismissDownload: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the work runs in whatever coroutine invokes this.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveDownloadedItem(item, metadata, filePath, downloadId, checksum, onDismissDownload)
    }
}
