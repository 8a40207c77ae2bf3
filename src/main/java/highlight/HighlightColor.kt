package highlight

/**
 * The colours a highlight can take. Room stores the constant's name; the reader paints the hex of
 * [generateHex], a darker shade on the dark ("BLACK") theme.
 */
enum class HighlightColor(private val light: String, private val dark: String) {
    Red("#ffcadd", "#933c4f"),
    Blue("#89e9ff", "#0060ae"),
    Green("#95ee7f", "#0e6708"),
    Orange("#ffd18a", "#914106"),
    Purple("#ffc6ff", "#873591");

    fun generateHex(isDarkTheme: Boolean): String = if (isDarkTheme) dark else light
}
