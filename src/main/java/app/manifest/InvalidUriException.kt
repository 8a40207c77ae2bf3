package app.manifest

/** A URL that can't be resolved (against its base, or with no base to resolve it against). */
open class InvalidUriException(message: String = "Invalid URI") : Exception(message) {
    /** A relative URL was to be resolved, but the resource provider has no base URL. */
    class MissingBaseUrlException : InvalidUriException("Missing base URL")
}
