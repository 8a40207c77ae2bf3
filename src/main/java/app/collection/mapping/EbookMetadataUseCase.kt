/*
 * Fetches an item's ebook download metadata and decrypts its key and download URL for use.
 * Encrypted fields are Base64 strings holding a 12-byte nonce followed by AES-GCM ciphertext and a
 * 16-byte tag, with the AES-256 key taken from a SHA-256 hash of a passphrase. Each passphrase
 * ends with a stored count from the user repository, so decryption depends on that value matching
 * the one that produced the data.
 */
package app.collection.mapping

import android.util.Base64
import app.domain.repository.CollectionRepository
import app.user.UserRepository
import com.torberio.scoop.domain.model.metaitem.EbookMetadata
import com.torberio.scoop.domain.utils.SecureEncryptor
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import result.EbookResult

class EbookMetadataUseCase @Inject constructor(
    internal val repository: CollectionRepository,
    private val userRepository: UserRepository
) {
    companion object {
        @JvmStatic
        fun decryptAesGcm(cipherBase64: String, secret: String): String {
            // Decode Base64 -> raw bytes
            val combined = Base64.decode(cipherBase64, Base64.NO_WRAP)

            // Derive AES-256 key from SHA-256(secret)
            val digest = MessageDigest.getInstance("SHA-256")
            // SHA-256 always yields 32 bytes, which makes this an AES-256 key whatever the
            // secret's length.
            val keyBytes = digest.digest(secret.toByteArray(StandardCharsets.UTF_8))
            val keySpec = SecretKeySpec(keyBytes, "AES")

            // AES/GCM/NoPadding
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")

            // 12-byte nonce + ciphertext+tag
            val nonceLen = 12
            // Anything shorter than the nonce cannot be split; an input of exactly 12 bytes passes
            // here but leaves no tag, so doFinal rejects it.
            if (combined.size < nonceLen) throw IllegalArgumentException("Ciphertext too short")
            val nonce = combined.copyOfRange(0, nonceLen)
            val ciphertextAndTag = combined.copyOfRange(nonceLen, combined.size)

            val spec = GCMParameterSpec(16 * 8, nonce) // tag length 16 bytes
            cipher.init(Cipher.DECRYPT_MODE, keySpec, spec)

            // GCM verifies the tag here, so a wrong passphrase or altered data throws instead of
            // returning garbage.
            val plaintext = cipher.doFinal(ciphertextAndTag)
            return String(plaintext, StandardCharsets.UTF_8)
        }
    }

    /** One EbookResult for the item's download metadata (key, file type, download URL). */
    fun getEbookMetadata(itemId: Int): Flow<EbookResult> = flow { MetadataFlowLambda(this@EbookMetadataUseCase, itemId)(this) }

    /** The item's decrypted metadata; a failed fetch or decryption throws its exception. */
    suspend operator fun invoke(itemId: Int): EbookMetadata =
        when (val result = getEbookMetadata(itemId).first()) {
            is EbookResult.EbookResultSuccess<*> -> result.data as EbookMetadata
            is EbookResult.EbookResultError -> throw result.exception
        }

    // Returns null when anything fails while decrypting
    internal suspend fun extractMetadata(metadata: EbookMetadata): EbookMetadata? {
        // The file type is copied unchanged; only the key and URL are decrypted and then passed
        // through nativeScramble.
        return try {
            val counter = userRepository.getStoredCount()
            val defaultUrl = "b3IKdkslowP2scVwikeMnQ$counter"
            val urlPass = decryptAesGcm(metadata.downloadUrl, defaultUrl)
            val pass = "Z3JhbWVkaWFWNyZXRwcmV2a$counter"
            val decKey = decryptAesGcm(metadata.key, pass)
            val key = SecureEncryptor.nativeScramble(decKey)
            val downloadUrl = SecureEncryptor.nativeScramble(urlPass)
            EbookMetadata(key, metadata.fileType, downloadUrl)
        } catch (e: Throwable) {
            null
        }
    }
}
