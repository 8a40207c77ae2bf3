/*
 * Gathers the highlight repository, the source id, the first locator selector and the current user
 * id, then runs DeleteHighlightAndNote with them on the IO dispatcher.
 */
package com.torberio.scoop.presentation.reader.viewModel

import com.telnetro.core.locator.SimpleLocatorData
import highlight.DeleteHighlightAndNote
import highlight.HighlightAndNoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveLocatorLambda(
	private val viewModel: ReaderCoreViewModel,
	private val locatorData: SimpleLocatorData?,
) {

	suspend operator fun invoke() {
		val repo = viewModel.highlightRepository as HighlightAndNoteRepository
		val itemId = viewModel.sourceId
		// A null locatorData or null selectors gives null, which orEmpty() later turns into an
		// empty string, while an empty selectors list throws instead.
		val locatorId = locatorData?.selectors?.first()
		val userId = viewModel.userPreferences.currentUserId()
		withContext(Dispatchers.IO) { DeleteHighlightAndNote(repo, itemId, locatorId.orEmpty(), userId)() }
	}

}
