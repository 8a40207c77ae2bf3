/*
 * Stores a bookmark through the bookmark repository implementation and runs the insert on the IO
 * dispatcher.
 */
package com.torberio.scoop.presentation.reader.viewModel

import app.bookmark.BookmarkRepositoryImpl
import app.bookmark.insertBookmarkCoroutine
import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReaderCoreViewModel.saveBookmark(bookmark: BookmarkEntity) {
    // The cast throws ClassCastException if the repository is of any other type.
    val repo = bookmarkRepository as BookmarkRepositoryImpl
    // Suspends until the insert on the IO dispatcher returns.
    withContext(Dispatchers.IO) { insertBookmarkCoroutine(repo, bookmark) }
}
