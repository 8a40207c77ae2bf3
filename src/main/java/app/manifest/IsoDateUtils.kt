package app.manifest

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Helper class to validate and parse ISO DateTime
 */
internal object IsoDateUtils {

    /**
     * Check if a given date string is a valid ISO DateTime.
     * Accepts:
     *   - 2020
     *   - 2020-08
     *   - 2020-08-01
     *   - 2020-08-01T
     *   - 2020-08-01T13
     *   - 2020-08-01T13:15
     *   - 2020-08-01T13:15Z
     *   - 2020-08-01T13:15+02:00
     *   - 2020-08-01T13:15:35
     *   - 2020-08-01T13:15:35.123
     *   - 2020-08-01T13:15:35.123+02:00
     */
    fun isValidDate(date: String): Boolean {
        // Regex to check date string globally
        if (!Regex("^\\d{4}(-\\d{2}){0,2}?((^|T)\\d{2}(:\\d{2}(:\\d{2}(\\.\\d+)?)?)?(Z|[\\+|-]\\d{2}:\\d{2})?)?$").matches(date)) return false
        // Check date part for month leaps January february etc.
        val parts = date.split("T").filterNot { it.isBlank() }
        // A missing month or day defaults to 01, so "2020" is checked as 2020-01-01.
        val calendarStr = parts[0].split("-").run {
            val year = getOrNull(0)
            val month = getOrNull(1) ?: "01"
            val day = getOrNull(2) ?: "01"
            "$year-$month-$day"
        }
        // Non-lenient parsing rejects dates that do not exist, such as 2021-02-30, instead of
        // rolling them over.
        val calendarFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { isLenient = false }
        try { calendarFormat.parse(calendarStr) } catch (e: Exception) { return false }
        // A date with no time part, or with an empty part after "T", is valid at this point.
        if (parts.size <= 1) return true
        // The fraction and zone offset are cut off. Cutting at "-" is possible because the date
        // part was already split off at "T".
        val times = parts[1].substringBefore(".").substringBefore("Z").substringBefore("+").substringBefore("-").split(":").filterNot { it.isBlank() }
        // A value that is not a number becomes -1 and fails the range check.
        val hours = times[0].toIntOrNull() ?: -1
        if (hours !in 0..23) return false
        if (times.size <= 1) return true
        val minutes = times[1].toIntOrNull() ?: -1
        if (minutes !in 0..59) return false
        if (times.size <= 2) return true
        val seconds = times[2].toIntOrNull() ?: -1
        if (seconds !in 0..59) return false
        return true
    }

    /**
     * Parse an ISO8601 duration string to milliseconds.
     */
    @Suppress("ComplexMethod", "LongMethod")
    fun parseIsoDuration(
        isoDuration: String
    ): Double {
        // lastValue is the index where the number for the next designator starts.
        var lastValue = 0
        var isSeparator = false
        var millis = 0.0
        // Accept , as decimal separator by replacing it with .
        val value = isoDuration.replace(",", ".")
        value.forEachIndexed { i, c ->
            when (c) {
                // Start separator
                'P' -> lastValue = i + 1
                // Time separator
                'T' -> { lastValue = i + 1; isSeparator = true }
                // Years
                'Y' -> { val v = value.substring(lastValue until i).toDoubleOrNull() ?: 0.0; millis += (v * 365.2425 * 24 * 3600) * 1000; lastValue = i + 1 }
                // Days
                'D' -> { val v = value.substring(lastValue until i).toDoubleOrNull() ?: 0.0; millis += (v * 24 * 3600) * 1000; lastValue = i + 1 }
                // Weeks
                'W' -> { val v = value.substring(lastValue until i).toDoubleOrNull() ?: 0.0; millis += (v * 7 * 24 * 3600) * 1000; lastValue = i + 1 }
                // Hours
                'H' -> { val v = value.substring(lastValue until i).toDoubleOrNull() ?: 0.0; millis += (v * 3600) * 1000; lastValue = i + 1 }
                // Minutes
                'M' -> {
                    val v = value.substring(lastValue until i).toDoubleOrNull() ?: 0.0
                    // 'M' means minutes after "T" and months before it. A month is 365.2425 / 12 =
                    // 30.436875 days.
                    val d = if (isSeparator) v * 60                         // Minutes
                    else v * 30.436875 * 24 * 3600                          // Month
                    millis += d * 1000
                    lastValue = i + 1
                }
                // Seconds
                'S' -> { val v = value.substring(lastValue until i).toDoubleOrNull() ?: 0.0; millis += v * 1000; lastValue = i + 1 }
            }
        }
        // For example, "PT1M30S" gives 60000 + 30000 = 90000.0 milliseconds.
        return millis
    }
}
