package app.manifest

/** What is wrong with a publication manifest. */
enum class ManifestErrorType {
    /** The manifest as a whole can't be used (for example an empty readingOrder). */
    INVALID_MANIFEST,

    /** One of the manifest's resource URLs can't be resolved. */
    INVALID_RESOURCE_URL,
}
