/*
 * Deletes the current item's downloaded files, removes the item from the local library repository,
 * updates the view model's state and logs an analytics event. All results go back through the view
 * model's LiveData using postValue. The loading flag is posted as true first. If the directory
 * can't be fully deleted, an error message is posted, loading is reset and the method returns. Any
 * exception thrown along the way goes to failedDeleteFile.
 */
package com.torberio.scoop.presentation.detailProduct

import android.content.Context
import com.torberio.scoop.domain.model.detail.DetailProductUiModel
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.fileDirectoryInItemId
import library.ItemLibraryRepositoryImpl
import library.LocalFileDeleteTask
import app.repository.DataRepositoryImpl
import app.repository.FirstStringLambda
import state.State
import uikit.R as UiKitR
import app.epub.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File

class DeleteFilesCoroutine(
    private val viewModel: DetailProductViewModel,
    private val context: Context
) {
    @Suppress("UNCHECKED_CAST")
    operator suspend fun invoke() {
        // The normal path and the early-failure path both post false again. The exception path
        // leaves the loading flag to failedDeleteFile.
        viewModel.loading.postValue(Event(true))
        try {
            val fileDirectory: String = fileDirectoryInItemId(context, viewModel.itemId)
            // This yields false when any file in the tree could not be removed, and some files may
            // already be gone by then.
            val result: Boolean = File(fileDirectory).deleteRecursively()
            if(!result) {
                viewModel.errorMessage.postValue(Event(
                    UiKitR.string.error_deleting_file_desc
                ))
                viewModel.loading.postValue(Event(false))
                return
            }
            // If the injected repository is some other implementation, this cast throws
            // ClassCastException, and the catch below handles it.
            val repository = viewModel.itemRepository as ItemLibraryRepositoryImpl
            val itemId: Int = viewModel.itemId
            // The repository's delete runs as a compiled suspend block on the IO dispatcher
            withContext(
                Dispatchers.IO,
                LocalFileDeleteTask(repository, itemId, null) as suspend CoroutineScope.() -> Unit
            )
            // This is posted only after the repository delete on the IO dispatcher has returned.
            viewModel.contentState.postValue(State.ErrorState)
            viewModel.loading.postValue(Event(false))
            val item: DetailProductUiModel? = viewModel.detail.value
            // When no detail is loaded, the analytics event is skipped without any error.
            if (item != null) {
                val itemIdText: String = viewModel.itemId.toString()
                val itemName: String = item.name
                val dataRepository = viewModel.dataRepository as DataRepositoryImpl
                // runBlocking blocks the calling thread until the lambda returns the string that
                // is passed to the analytics call.
                val firstString: String = runBlocking(
                    block = { FirstStringLambda(dataRepository).invoke() }
                )
                viewModel.analyticsLogger.sendDeleteDownloadEvent(itemIdText, itemName, firstString, CommonUtils.getDateNow())
            }
        }catch (exception: Exception) {
            viewModel.failedDeleteFile(exception)
        }
    }
}
