package util

/** Closes a toString under construction: appends the last flag and the closing character. */
object ReflectionFactoryHelper {
    @JvmStatic
    fun appendBooleanAndClose(builder: StringBuilder, value: Boolean, close: Char): String =
        builder.append(value).append(close).toString()
}
