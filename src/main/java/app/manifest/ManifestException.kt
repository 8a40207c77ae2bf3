package app.manifest

/** A manifest problem of a given [type]; thrown when the manifest can't be used, else logged. */
class ManifestException(
    val type: ManifestErrorType,
    message: String,
) : Exception(message) {
    override fun toString(): String = "ManifestException(type=$type, message=$message)"
}
