/*
 * Turns an encoded note back into plain text. Empty input succeeds with an empty string. Otherwise
 * the text is unscrambled natively, Base64-decoded, split into a 12-byte IV and the rest, and
 * decrypted with AES-GCM under the stored AES key. Failures in unscrambling, key lookup, decoding
 * and decryption come back as Result.failure, while a payload shorter than the IV throws from
 * require. The byte arrays are zero-filled after use.
 */
package crypto

import android.util.Base64
import com.torberio.scoop.domain.utils.SecureEncryptor
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.coroutineScope

private const val GCM_IV_LENGTH = 12
private const val GCM_TAG_LENGTH = 16

suspend fun decryptNote(encryptedText: String): Result<String> =
    coroutineScope {
        if (encryptedText.isEmpty()) return@coroutineScope Result.success("")

        val scrambled = try {
            SecureEncryptor.nativeUnscramble(encryptedText)
        } catch (e: Throwable) {
            return@coroutineScope Result.failure(e)
        }
        val aesKey = try {
            SecureEncryptor.getOrCreateAesKey()
        } catch (e: Throwable) {
            return@coroutineScope Result.failure(e)
        }

        val combined = try {
            Base64.decode(scrambled, Base64.NO_WRAP)
        } catch (e: Exception) {
            return@coroutineScope Result.failure(e)
        }

        // A payload of exactly 12 bytes passes this check but leaves an empty ciphertext without
        // the 16-byte tag, so decryption fails inside runCatching.
        require(combined.size >= GCM_IV_LENGTH) { " ciphertext too short" }

        var iv = combined.copyOfRange(0, GCM_IV_LENGTH)
        var ciphertext = combined.copyOfRange(GCM_IV_LENGTH, combined.size)

        // 🔐 wipe combined immediately (contains everything)
        combined.fill(0)

        try {
            runCatching {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // The tag length is given in bits: 16 * 8 = 128.
                var gcmSpec = GCMParameterSpec(GCM_TAG_LENGTH * 8, iv)

                // 🔐 wipe IV after spec creation
                iv.fill(0)

                cipher.init(Cipher.DECRYPT_MODE, aesKey, gcmSpec)

                val plainBytes = cipher.doFinal(ciphertext)
                val result = String(plainBytes, Charsets.UTF_8)

                plainBytes.fill(0)

                result
            }
        } finally {
            // 🔐 always wipe sensitive data
            ciphertext.fill(0)
        }
    }
