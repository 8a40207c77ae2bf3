/*
 * Reports the end of a reading session to analytics. Previews send only a named event. Full reads
 * send a detailed event and also update the user's last-read attributes, taking product details
 * from the activity.
 */
package app.reader.handlers

import app.epub.CommonUtils
import com.torberio.scoop.presentation.reader.ReaderActivity
import java.util.Date

/**
 * Handles logging analytics for reading sessions
 */
class ReadSessionLogger(private val activity: ReaderActivity) {

    /**
     * Logs read session analytics
     */
    fun log() {
        // The session end is taken at the moment log is called, so it should run when reading
        // stops.
        val readEndTime = System.currentTimeMillis()
        val totalReadTime = activity.readStartTime + readEndTime

        // Both timestamps are converted to dates with the same helper, so start and end are stored
        // in the same form.
        val map = hashMapOf<String, Any>(
            "product_name" to activity.productName,
            "read_start" to CommonUtils.convertMilliSecondsToDate(activity.readStartTime),
            "read_end" to CommonUtils.convertMilliSecondsToDate(readEndTime),
            "product_id" to activity.readerViewModel().productId,
            "product_url" to activity.productUrl,
            "product_image_url" to activity.imageUrl,
            "price" to activity.price
        )

        // Preview sessions send no product details and leave the last-read attributes untouched.
        if (activity.readerViewModel().isPreview) {
            activity.analyticsLogger().insiderLog("read_preview_book")
        } else {
            activity.analyticsLogger().logInsiderEvent("read_book", map)
            // setUserAttribute takes the value first and the attribute key second, in every call
            // below.
            activity.analyticsLogger().setUserAttribute(
                activity.productName, "last_read_product_name"
            )
            activity.analyticsLogger().setUserAttribute(
                activity.imageUrl, "last_read_product_image"
            )
            activity.analyticsLogger().setUserAttribute(
                activity.productUrl, "last_read_product_url"
            )
            // The last-read date is the time of this call, not the recorded session start.
            activity.analyticsLogger().setUserAttribute(
                Date(), "last_read_date"
            )
        }
    }
}
