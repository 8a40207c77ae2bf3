package app.reader.model

/** Publication format the reader switches on. */
enum class Format { EPUB, PDF }
