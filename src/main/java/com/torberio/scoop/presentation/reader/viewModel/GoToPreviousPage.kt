package com.torberio.scoop.presentation.reader.viewModel

/**
 * How the reader behaves on the first page is left to previous().
 */
internal suspend fun ReaderCoreViewModel.goToPreviousPage() {
    // telnetro go to previous page here
    readerView().previous()
}
