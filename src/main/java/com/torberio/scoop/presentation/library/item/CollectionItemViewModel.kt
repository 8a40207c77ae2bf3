/*
 * Keeps download, metadata and UI-event state for one library item, shared with the extension
 * functions and ItemDownloadListener in this package. downloadZipCoroutine fills ebookMetadata. As
 * bytes arrive, the listener sets downloadId and the speed fields, then posts a DownloadResult.
 * cancelDownload pauses the task by downloadId and resets the UI. One-shot signals travel wrapped
 * in Event.
 */
package com.torberio.scoop.presentation.library.item

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.metaitem.EbookMetadata
import com.torberio.scoop.presentation.uikit.extension.Event
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import dagger.hilt.android.lifecycle.HiltViewModel
import app.download.ItemRepositories
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import library.LibraryRepository
import app.collection.mapping.EbookMetadataUseCase
import app.sync.ReadingProgressUseCase
import app.sync.ReadingSyncUseCase
import app.user.UserRepository

@HiltViewModel
class CollectionItemViewModel @Inject constructor(
    internal val metaUseCase: EbookMetadataUseCase,
    val userRepository: UserRepository,
    val itemLibraryRepository: LibraryRepository,
    internal val syncAllDataUseCase: ReadingSyncUseCase,
    internal val syncItemReadingUseCase: ReadingProgressUseCase,
    private val getStatusItemLibraryUseCase: ItemRepositories
) : ViewModel() {

    // Track the last update time and progress for speed calculation
    internal var lastUpdateTime: Long = 0L
    internal var lastProgress: Int = 0
    /**
     * Last bytes-per-second value; it stays 0 until a second progress callback, so the time
     * estimate is -1 until then.
     */
    internal var downloadSpeed = 0f

    var isDownloading = false
    /**
     * Set when a download starts from the library, so a second tap shows the download-once
     * dialog; resetDownload clears it.
     */
    var downloadInfoShown = false
    /**
     * Set from the task id in ItemDownloadListener.pending; when it is null, cancelDownload skips
     * the pause.
     */
    internal var downloadId: Int? = null
    var itemType: ItemType = ItemType.BOOK

    /**
     * ItemDownloadListener.completed needs this to post a Success.
     */
    internal var ebookMetadata: EbookMetadata? = null

    val downloadResult = MutableLiveData<Event<DownloadResult>>()
    val uiEvents = MutableLiveData<Event<Any>>()

    val loadingState: MutableLiveData<Any> = MutableLiveData()
    val itemStatus: MutableLiveData<Any> = MutableLiveData()
    val readingSyncState: MutableLiveData<Any> = MutableLiveData()
    val expiredState: MutableLiveData<Any> = MutableLiveData()
    /** Open, download or expired, for the item the user tapped (FileDownloadCollector). */
    val statusState = MutableLiveData<Event<ItemUiState>>()
    /** Whether to ask for a review after a reading sync. */
    val booleanEvent = MutableLiveData<Event<Boolean>>()
    /** (title resource, message resource, exception) of a failed step. */
    val downloadError = MutableLiveData<Event<Triple<Int, Int, Exception>>>()
    /** Sync status text. */
    val stringValue = MutableLiveData<String>()

    /**
     * Collects on IO for the life of viewModelScope; every emission goes to a
     * FileDownloadCollector bound to this view model and item.
     */
    fun observeItemStatus(item: ItemCollectionUiModel) {
        viewModelScope.launch(Dispatchers.IO) {
            getStatusItemLibraryUseCase(item)
                .collect(FileDownloadCollector(this@CollectionItemViewModel, item))
        }
    }

    fun stopDownloading() {
        // Main is needed because setValue must run on the main thread, and cancelDownload calls
        // this from IO.
        viewModelScope.launch(Dispatchers.Main) {
            isDownloading = false
            uiEvents.value = Event(DismissSnackbar)
        }
    }

    fun fileDownloadListener(item: ItemCollectionUiModel): FileDownloadListener =
        ItemDownloadListener(this, item)

    fun resetDownload() {
        downloadInfoShown = false
        stopDownloading()
    }

    fun clearState() {
        ebookMetadata = null
        downloadId = null
        lastUpdateTime = 0L
        lastProgress = 0
        downloadSpeed = 0f
        resetDownload()
    }

    fun cancelDownload(downloadId: Int?): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            downloadId?.let { FileDownloader.getImpl().pause(it) }
            stopDownloading()
        }
    }

    /**
     * Any Exception from metaUseCase, or one thrown inside onSuccess, is passed to onError.
     */
    internal fun getMetaItemEbook(
        itemId: Int,
        onSuccess: (EbookMetadata) -> Unit,
        onError: (Exception) -> Unit
    ): Job = viewModelScope.launch {
        try {
            onSuccess(metaUseCase(itemId))
        } catch (e: Exception) {
            onError(e)
        }
    }

    internal fun showErrorMessage(title: Int, message: Int, exception: Exception): Job =
        viewModelScope.launch(Dispatchers.Main) {
            postDownloadError(title, message, exception)
        }

    companion object
}
