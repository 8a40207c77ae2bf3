/*
 * Builds a highlight-and-note entity from the view model's source id, the current user id and the
 * constructor's book, selector, color, chapter and locator values, then runs
 * UpdateHighlightAndNote with it on the IO dispatcher.
 */
package com.torberio.scoop.presentation.reader.viewModel

import highlight.HighlightColor
import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity
import highlight.HighlightAndNoteRepository
import highlight.UpdateHighlightAndNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveHighlightLambda(
	private val viewModel: ReaderCoreViewModel,
	private val bookId: String,
	private val selectors: List<String>,
	private val colorInfo: HighlightColor,
	private val chapterHref: String,
	private val locatorText: String,
) {

	suspend operator fun invoke() {
		// Only the first selector is stored; an empty selectors list makes first() throw
		// NoSuchElementException before anything is written.
		val entity = HighlightAndNoteEntity(
			viewModel.sourceId,
			bookId,
			selectors.first(),
			colorInfo,
			chapterHref,
			locatorText,
			viewModel.userPreferences.currentUserId(),
		)
		val repo = viewModel.highlightRepository as HighlightAndNoteRepository
		withContext(Dispatchers.IO) { UpdateHighlightAndNote(repo, entity)() }
	}

}
