package app.manifest

import app.reader.TimeInterval

internal object HeaderParser {

    /**
     * Parse a query string and return the last valid "t" time interval
     * @param string query string holding "t" intervals
     */
    fun parseLast(string: String?): TimeInterval? {
        string ?: return null
        // Any parse failure gives null instead of throwing. When "t" appears more than once, the
        // last parsable value wins.
        return try {
            UriUtils.parseQuery(string)
                .filter { it.key == "t" }
                .mapNotNull { it.value?.let { RangeParser.parseRange(it) } }
                .lastOrNull()
        } catch (e: Exception) {
            null
        }
    }
}
