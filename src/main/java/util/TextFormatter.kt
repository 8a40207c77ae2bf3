package util

import extensions.capitalizeEachLetter

/** The text helpers in the static form that list adapters call. */
object TextFormatter {
    @JvmStatic
    fun capitalizeEachLetter(text: String): String = text.capitalizeEachLetter()
}
