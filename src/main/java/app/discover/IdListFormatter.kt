/*
 * Joins integer ids into one comma-separated string, so [3, 7] gives "3,7".
 */
package app.discover

object IdListFormatter {
    fun toCommaString(ids: List<Int>): String =
        ids.joinToString(prefix = "", postfix = "", separator = ",", transform = { it.toString() }).trim()
}
