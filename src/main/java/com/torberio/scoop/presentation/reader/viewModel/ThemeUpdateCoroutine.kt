/*
 * Saves the theme for the view model's bookId and current layout id; run() needs
 * bookConfigDataSource to be a BookConfigDataSourceImpl.
 */
package com.torberio.scoop.presentation.reader.viewModel

import app.di.bookconfig.BookConfigDataSourceImpl

class ThemeUpdateCoroutine(private val viewModel: ReaderCoreViewModel, private val theme: String) {
    suspend fun run() {
        with(viewModel) {
            (bookConfigDataSource as BookConfigDataSourceImpl).bookConfigurationDao.updateTheme(theme, bookId, layoutSettings.currentLayoutId())
        }
    }
}
