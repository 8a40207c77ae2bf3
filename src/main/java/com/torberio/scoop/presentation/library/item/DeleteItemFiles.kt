/*
 * Removes an item's local download folder and then the repository's record of its local files. The
 * callback runs only when both steps succeed. A folder that cannot be deleted, or any exception
 * but a cancellation, is logged and shown as a deletion error built from string resource ids.
 */
package com.torberio.scoop.presentation.library.item

import android.content.Context
import app.epub.FileUtils
import java.io.File
import kotlinx.coroutines.CancellationException
import resource.StringRes
import timber.log.Timber

internal suspend fun CollectionItemViewModel.deleteItemFiles(context: Context, itemId: Int, callback: () -> Unit){
    try {
        val directory = File(FileUtils.fileDirectoryInItemId(context, itemId))
        if (directory.deleteRecursively())
            // callback runs only if deleteLocalFiles returns without throwing; a throw goes to the
            // catch below.
            itemLibraryRepository.deleteLocalFiles(itemId).also { callback() }
        else{
            Timber.tag("Delete Item").e(null as Throwable?)
            showErrorMessage(
                StringRes.error_deleting_file_title,
                StringRes.error_deleting_file_desc,
                Exception()
            )
        }
    }catch (e: CancellationException){
        throw e
    }catch (e: Exception){
        Timber.tag("Delete Item").e(e)
        showErrorMessage(
            StringRes.error_deleting_file_title,
            StringRes.error_deleting_file_desc,
            e
        )
    }
}
