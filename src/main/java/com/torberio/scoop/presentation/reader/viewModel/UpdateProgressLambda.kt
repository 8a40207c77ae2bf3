/*
 * Records reading progress for an item with the current time. Then, for book-type chapters only,
 * it stores a last-read book key in the user preferences data store when that key differs from the
 * one already stored.
 */
package com.torberio.scoop.presentation.reader.viewModel

import androidx.datastore.preferences.core.edit
import app.di.bookconfig.BookConfigDataSourceImpl
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import app.preferences.LastReadingBookReader
import app.preferences.SetLastCategoryReadBookLambda
import util.DateFormatUtils

internal class UpdateProgressLambda(
	private val viewModel: ReaderCoreViewModel,
	private val libraryId: Int,
	private val itemId: String,
	private val position: Int,
) {

	suspend operator fun invoke() {
		// Nothing is written once the view model is closing.
		if (viewModel.isClosing) return
		val sourceId = viewModel.sourceId
		val userId = viewModel.userPreferences.currentUserId()
		val dao = (viewModel.bookConfigDataSource as BookConfigDataSourceImpl).bookConfigurationDao
		dao.updateProgressItemLibrary(libraryId, itemId, position, sourceId, userId, DateFormatUtils.getCurrentTimeFormatted())
		// Only the first emitted chapter is taken, and an empty flow or a null value falls back to
		// an empty string.
		val currentChapter = viewModel.currentChapterFlow.firstOrNull() ?: ""
		if (ItemType.getType(currentChapter) != ItemType.BOOK) return
		val chapterIds = viewModel.chapterIdsCsv.value
		// split always returns at least one element, so an empty CSV gives an empty id rather than
		// null.
		val firstChapterId = chapterIds.split(",").firstOrNull() ?: ""
		// Example: prefix "lib" with ids "c1,c2" gives "lib;;c1".
		val bookKey = viewModel.progressKeyPrefix.value + ";;" + firstChapterId
		val userPrefs = viewModel.userPreferences
		// Only store the last-read book key when it has changed
		if (LastReadingBookReader(userPrefs).read() != bookKey) {
			userPrefs.dataStore.edit(SetLastCategoryReadBookLambda(bookKey))
		}
	}

}
