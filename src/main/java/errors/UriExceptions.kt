package errors

/** Why a zip resource provider could not be opened from its data source. */
object UriExceptions {

    class ArchiveOpenFailed(cause: Throwable) : Exception("The zip archive could not be opened: ${cause.message}", cause)

    /** The data source's size is not the size of the archive that the information describes. */
    class SizeMismatch : Exception("The data source is not the archive that the zip archive information describes")
}
