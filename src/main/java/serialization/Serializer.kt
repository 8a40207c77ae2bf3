package serialization

/**
 * Failures of writing a value to its wire form.
 */
object Serializer {
    class SerializationException(message: String?, cause: Throwable? = null) : Exception(message, cause)
}
