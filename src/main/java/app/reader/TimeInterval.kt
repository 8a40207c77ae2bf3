/*
 * A time span in milliseconds; a null endMs leaves the end open.
 */
package app.reader

data class TimeInterval(
        val startMs: Int,
        val endMs: Int?
)
