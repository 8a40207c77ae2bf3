/*
 * Builds reading-session options from the signed-in user and hands off to the activity's EPUB or
 * PDF loader, passing the callback through unchanged.
 */
package app.reader.handlers

import publication.PublicationCallback
import reader.model.DocumentFormat
import app.epub.EpubCrypto
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.telnetro.readingsystem.base.ReadingSessionOptions
import kotlinx.coroutines.runBlocking

/**
 * Handles loading of EPUB and PDF publications
 */
class PublicationLoader(
    private val activity: ReaderActivity,
    private val format: DocumentFormat?,
    private val callback: PublicationCallback
) {

    /**
     * Loads the publication data
     */
    fun load() {
        // runBlocking holds the calling thread until the user id is available. The id is turned
        // into a string and SHA-1 hashed before it goes into the options.
        val readingSessionOptions =
            ReadingSessionOptions(null, EpubCrypto.sha1(runBlocking { activity.userSession().userId() }.toString()))

        // A null format falls into the else branch, just like any format other than EPUB or PDF.
        when (format) {
            DocumentFormat.EPUB -> {
                activity.loadEpubPublication(readingSessionOptions, callback)
            }

            DocumentFormat.PDF -> {
                activity.loadPdfPublication(readingSessionOptions, callback)
            }

            else -> {
                activity.handleUnsupportedFormat()
            }
        }
    }
}
