package app.manifest

/** The manifest profiles (conformsTo values) that the reading system supports. */
enum class PdfSuccessCallback(val url: String) {
    PUBLICATION_MANIFEST("https://www.w3.org/TR/pub-manifest/"),
    AUDIOBOOKS("https://www.w3.org/TR/audiobooks/"),
}
