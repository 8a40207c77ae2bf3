package app.encryption

import com.telnetro.core.drm.XmlEncryptionEntry
import com.telnetro.core.io.base.ResourceMetadata
import com.telnetro.readingsystem.base.EncryptionMethod
import java.security.MessageDigest

/**
 * The EPUB resource obfuscation of the IDPF font embedding rules: the first 1040 bytes of a
 * resource are XORed with the SHA-1 of the publication's signature (whitespace removed), repeated.
 */
class EncryptionMethodValue(private val encryptionSignature: String) : EncryptionMethod {
    override val name: String = "http://www.idpf.org/2008/embedding"

    override fun decrypt(data: ByteArray, metadata: ResourceMetadata, entry: XmlEncryptionEntry): ByteArray {
        val key = MessageDigest.getInstance("SHA-1")
            .digest(encryptionSignature.filterNot { it.isWhitespace() }.toByteArray(Charsets.UTF_8))
        val out = data.copyOf()
        for (i in 0 until minOf(OBFUSCATED_LENGTH, out.size)) {
            out[i] = (out[i].toInt() xor key[i % key.size].toInt()).toByte()
        }
        return out
    }

    private companion object {
        const val OBFUSCATED_LENGTH = 1040
    }
}
