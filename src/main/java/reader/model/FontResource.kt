package reader.model

/** A reader font: the CSS family name and the path of its file under assets/, null for the book's own. */
data class FontResource(val fontFamily: String, val fontPath: String?)
