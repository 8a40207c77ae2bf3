/*
 * Stores the current page for this book and the current layout through the book configuration DAO,
 * then clears persistInProgress.
 */
package com.torberio.scoop.presentation.reader.viewModel

import app.di.bookconfig.BookConfigDataSourceImpl

internal suspend fun ReaderCoreViewModel.persistCurrentPage(
    spineIndex: Int,
    progressionPage: Int,
    progressPercentage: Int
) {
    val layoutId = layoutSettings.currentLayoutId()
    (bookConfigDataSource as BookConfigDataSourceImpl).bookConfigurationDao.persistCurrentPage(bookId, layoutId, spineIndex, progressionPage, progressPercentage).also {
        // The flag is reset only after the DAO call returns normally.
        persistInProgress = false
    }
}
