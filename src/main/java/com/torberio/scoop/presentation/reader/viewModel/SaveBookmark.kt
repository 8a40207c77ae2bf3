package com.torberio.scoop.presentation.reader.viewModel

import app.bookmark.BookmarkRepositoryImpl
import app.bookmark.InsertBookmarkCoroutine
import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only works with BookmarkRepositoryImpl; any other repository implementation throws
 * ClassCastException here.
 */
internal suspend fun ReaderCoreViewModel.saveBookmark(bookmark: BookmarkEntity) {
    val repo = bookmarkRepository as BookmarkRepositoryImpl
    // The repository's insert block is a compiled suspend lambda, run here on the IO dispatcher
    @Suppress("UNCHECKED_CAST")
    val insert = InsertBookmarkCoroutine(repo, bookmark, null) as suspend CoroutineScope.() -> Unit
    // Suspends until the insert block returns.
    withContext(Dispatchers.IO, insert)
}
