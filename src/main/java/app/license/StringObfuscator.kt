package app.license

import java.util.Base64

/**
 * The licence protocol's body encoding: the UTF-8 text is combined with the request's
 * initialisation vector, byte by byte and repeating the vector, and sent as Base64. The reply is
 * encoded the same way with the same vector.
 */
class StringObfuscator {

    fun encode(text: String, initializationVector: ByteArray): String =
        Base64.getEncoder().encodeToString(mix(text.toByteArray(Charsets.UTF_8), initializationVector))

    /**
     * Null when the text is not Base64.
     */
    fun decode(text: String, initializationVector: ByteArray): String? = try {
        String(mix(Base64.getDecoder().decode(text.trim()), initializationVector), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        null
    }

    private fun mix(bytes: ByteArray, initializationVector: ByteArray): ByteArray =
        ByteArray(bytes.size) { i -> (bytes[i].toInt() xor initializationVector[i % initializationVector.size].toInt()).toByte() }
}
