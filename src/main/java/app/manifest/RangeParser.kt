package app.manifest

import app.reader.TimeInterval

@Suppress("ReturnCount", "ComplexCondition")
internal object RangeParser {

    /**
     * Parse a human range string to TimeInterval.
     * Format is [start],[finish]; either side may be left out. Time is given in seconds and converted to milliseconds
     * @param valueString The interval string to parse.
     */
    fun parseRange(
        valueString: String
    ): TimeInterval? {
        // Parts after the second comma are ignored. A side that is not numeric makes the whole
        // result null.
        val values = valueString.split(",").take(2)
        // Right side - time to, this is end of range
        val to = values.getOrNull(1)?.takeIf { it.isNotBlank() }?.run {
            (toDoubleOrNull()?.times(1000)?.toInt() ?: toIntOrNull()?.times(1000)) ?: return null
        }
        // Left side - time from, this is start of range
        val from = values.getOrNull(0)?.takeIf { it.isNotBlank() }?.run {
            (toDoubleOrNull()?.times(1000)?.toInt() ?: toIntOrNull()?.times(1000)) ?: return null
        }
        // An empty or "," string gives null.
        if (from == null && to == null) return null
        // A missing start defaults to 0, so ",5" gives 0 to 5000 and "10,20.5" gives 10000 to
        // 20500.
        val fixedFrom = from ?: 0
        return TimeInterval(fixedFrom, to)
    }
}
