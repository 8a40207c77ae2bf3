package reader.model

/** The formats the reader opens; [value] is the file suffix and the tail of the MIME type. */
enum class DocumentFormat(val value: String) {
    EPUB("epub"),
    PDF("pdf");

    companion object {
        /** "epub" or "pdf" as the library passes it; anything else is null. */
        fun fromValue(value: String?): DocumentFormat? = entries.firstOrNull { it.value == value }
    }
}
