/*
 * Appends a unit or zone label to a formatted value, e.g. "14:05" + " WIB".
 */
package app.util

fun String.withSuffix(suffix: String): String = this + suffix
