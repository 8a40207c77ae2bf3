/*
 * Saves the animation style for this book under the current layout ID through the book
 * configuration DAO.
 */
package com.torberio.scoop.presentation.reader.viewModel

import app.di.bookconfig.BookConfigDataSourceImpl

internal suspend fun ReaderCoreViewModel.updateAnimationStyle(animationStyle: Int) {
    val layoutId = layoutSettings.currentLayoutId()
    (bookConfigDataSource as BookConfigDataSourceImpl).bookConfigurationDao.updateAnimationStyle(animationStyle, bookId, layoutId)
}
