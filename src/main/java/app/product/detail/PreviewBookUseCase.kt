/*
 * Fetches a preview book, decrypts its encrypted text and returns it wrapped in an EbookResult.
 * The AES passphrase is a decoded constant followed by the value from the user repository's
 * getStoredCount, so decryption depends on both. The plaintext is then passed through
 * SecureEncryptor.nativeScramble before it is copied back into the returned model. Any exception
 * thrown in the success branch, including one from a null payload, becomes an EbookResultError
 * instead of propagating.
 */
package app.product.detail

import android.util.Base64
import app.domain.repository.CatalogRepository
import app.user.UserRepository
import result.EbookResult
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.utils.SecureEncryptor
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

class PreviewBookUseCase @Inject constructor(
    private val repository: CatalogRepository,
    private val userRepository: UserRepository
) {
    suspend fun loadPreviewBook(id: Int): EbookResult {
        return when (val data = repository.fetchPreviewBook(id)) {
            is DomainResource.Success -> {
                try {
                    val encrypt = checkNotNull(data.data).value
                    val userSalt = userRepository.getStoredCount()
                    val encodedSalt = "YzNWd1pYSnpaV055WlhSd2NtVjJhV1Yz"
                    val staticSalt = String(Base64.decode(encodedSalt, Base64.DEFAULT), Charsets.UTF_8)

                    // Passphrase order matters: the constant comes first, then the string form of
                    // the stored count. Swapping them derives a different SHA-256 key, and GCM
                    // authentication then fails.
                    val decrypted = decryptAesGcm(encrypt, staticSalt + userSalt)
                    val mangledData = SecureEncryptor.nativeScramble(decrypted)

                    EbookResult.EbookResultSuccess(
                        data = checkNotNull(data.data).copy(value = mangledData)
                    )
                } catch (e: Exception) {
                    EbookResult.EbookResultError(e)
                }
            }

            is DomainResource.Error -> {
                EbookResult.EbookResultError(data.exception)
            }

            is DomainResource.SuccessNoData -> {
                EbookResult.EbookResultError(ApiErrorException(404, data.message))
            }
        }
    }

    companion object{
        /**
         * Expects Base64 input without line wrapping, made of a 12-byte IV followed by ciphertext
         * with a 16-byte GCM tag appended. If fewer than 16 bytes follow the IV, the length check
         * passes but doFinal throws. A wrong passphrase or any altered byte also makes doFinal
         * throw.
         */
        fun decryptAesGcm(base64Input: String, key: String): String {
            val decoded = Base64.decode(base64Input, Base64.NO_WRAP)

            // Generate AES-256 key from passphrase using SHA-256
            val digest = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
            val aesKey = SecretKeySpec(digest, "AES")

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")

            // Extract nonce (IV) and ciphertext
            if (decoded.size < 12) throw IllegalArgumentException("Ciphertext too short")
            val iv = decoded.copyOfRange(0, 12)
            val ciphertextWithTag = decoded.copyOfRange(12, decoded.size)

            // Set 128-bit tag length for GCM
            val spec = GCMParameterSpec(128, iv)
            cipher.init(Cipher.DECRYPT_MODE, aesKey, spec)

            val plaintext = cipher.doFinal(ciphertextWithTag)
            return String(plaintext, Charsets.UTF_8)
        }
    }
}
