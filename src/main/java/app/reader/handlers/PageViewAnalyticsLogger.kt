/*
 * Sends one page-view event to two analytics targets, with a marker parameter added only when a
 * preview is being read.
 */
package app.reader.handlers

import app.logging.LogLevel
import com.torberio.scoop.presentation.reader.ReaderActivity

/**
 * Handles logging analytics for page views
 */
class PageViewAnalyticsLogger(private val activity: ReaderActivity) {

    /**
     * Logs analytics events
     */
    fun log() {
        // A plain info-level log with the product URL and name.
        activity.analyticsLogger().firebaseLogEvent(
            LogLevel.INFO, "${activity.productUrl} productName: ${activity.productName}"
        )

        // Full reads send the event with null parameters, so the marker tells preview views apart.
        val params: HashMap<String, Any>? = if (activity.readerViewModel().isPreview) {
            hashMapOf("reader_origin_from" to "preview_book")
        } else null
        activity.analyticsLogger().logInsiderEvent(
            "reader_page_view", params
        )
    }
}
