package text

/** Closes a toString under construction: appends the last value and the closing character. */
object StringBuilders {
    @JvmStatic
    fun appendIntAndClose(builder: StringBuilder, value: Int, close: Char): String =
        builder.append(value).append(close).toString()
}
