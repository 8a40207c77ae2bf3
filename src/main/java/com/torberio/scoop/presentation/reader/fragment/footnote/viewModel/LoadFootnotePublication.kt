/*
 * Builds session options whose user token is the SHA-1 of the stored user id. It then asks the
 * view model to load the source as an EPUB, or to show a load error.
 */
package com.torberio.scoop.presentation.reader.fragment.footnote.viewModel

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.base.ReadingSessionOptions
import reader.model.DocumentFormat
import app.epub.sha1
import kotlinx.coroutines.runBlocking

class LoadFootnotePublication(
    private val model: ReaderFootnoteViewModel,
    private val sourceType: DocumentFormat?,
    private val source: RandomAccessDataSource,
    private val startIndex: Int?,
) {
    operator fun invoke() {
        val sessionOpts = ReadingSessionOptions(
            userToken = setupUserAgentIdentifier()
        )

        // Only EPUB is loaded; a null or any other format ends in the error toast.
        if (sourceType == DocumentFormat.EPUB) {
            model.loadEpubPublication(sessionOpts, source, startIndex)
        } else {
            model.showLoadError()
        }
    }

    // SHA-1 hash of the stored user id
    private fun setupUserAgentIdentifier(): String {
        return runBlocking { model.preferences.userId() }.toString().sha1()
    }

}
