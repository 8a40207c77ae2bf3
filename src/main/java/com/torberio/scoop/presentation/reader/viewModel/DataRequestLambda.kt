/*
 * Calls deleteBookmarkCoroutine on the IO dispatcher, passing the view model's bookmark repository
 * and the page number and text captured at construction.
 */
package com.torberio.scoop.presentation.reader.viewModel

import app.bookmark.BookmarkRepositoryImpl
import app.bookmark.deleteBookmarkCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DataRequestLambda(
	private val viewModel: ReaderCoreViewModel,
	private val pageNumber: Int?,
	private val text: String,
) {

	suspend operator fun invoke() {
		// The cast throws ClassCastException unless the repository is a BookmarkRepositoryImpl.
		val repo = viewModel.bookmarkRepository as BookmarkRepositoryImpl
		withContext(Dispatchers.IO) { deleteBookmarkCoroutine(repo, pageNumber, text) }
	}

}
