/*
 * Pairs a string key with a value that may be null.
 */
package app.reader

data class KeyValuePair(
        val key: String,
        val value: String?
)
