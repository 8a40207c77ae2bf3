package com.torberio.scoop.presentation.reader.viewModel

/**
 * How the reader behaves on the last page is left to next().
 */
internal suspend fun ReaderCoreViewModel.goToNextPage() {
    // telnetro go to next page here
    readerView().next()
}
