/*
 * Stand-in for the app's native library "scoop" (libscoop.so, which SecureEncryptor loads; the
 * library is not in the tree and its algorithm is unknown). Its two functions keep a secret out of
 * plain sight in memory and in the stored config: scramble() turns the text into Base64 of its
 * UTF-8 bytes, each mixed with a rolling byte; unscramble() reverses it.
 */
package libscoop

import java.util.Base64

object ScoopNative {
    private fun mix(bytes: ByteArray) = ByteArray(bytes.size) { i -> (bytes[i].toInt() xor (0x5A + 31 * i)).toByte() }

    fun scramble(text: String): String = Base64.getEncoder().encodeToString(mix(text.toByteArray(Charsets.UTF_8)))

    fun unscramble(text: String): String = String(mix(Base64.getDecoder().decode(text)), Charsets.UTF_8)
}
