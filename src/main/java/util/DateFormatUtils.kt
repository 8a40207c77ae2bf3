package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The dates that the app stores and sends, formatted from the device clock. */
object DateFormatUtils {

    /** Today as yyyy-MM-dd: one reading streak per such day. */
    fun getCurrentDate(): String = format("yyyy-MM-dd")

    /** Now as yyyy-MM-dd HH:mm:ss, as a download is dated in the library. */
    fun getCurrentDateTime(): String = format("yyyy-MM-dd HH:mm:ss")

    /** Now with its zone, as analytics events are stamped. */
    fun getCurrentTimeFormatted(): String = format("yyyy-MM-dd HH:mm:ss Z")

    /** A date that was never set (empty), as a never-read item holds. */
    fun isDefaultDate(date: String?): Boolean = date.isNullOrBlank()

    private fun format(pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(Date())
}
