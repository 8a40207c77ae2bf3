/*
 * Saves the font family for this book under the current layout ID through the book configuration
 * DAO.
 */
package com.torberio.scoop.presentation.reader.viewModel

import app.di.bookconfig.BookConfigDataSourceImpl

internal suspend fun ReaderCoreViewModel.updateFontFamily(font: String) {
    val layoutId = layoutSettings.currentLayoutId()
    (bookConfigDataSource as BookConfigDataSourceImpl).bookConfigurationDao.updateFontFamily(font, bookId, layoutId)
}
