package crypto2

import com.telnetro.core.drm.XmlEncryptionEntry
import com.telnetro.core.io.ResourceResponse
import com.telnetro.core.io.base.ResourceMetadata
import com.telnetro.readingsystem.base.EncryptionMethod
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * A decorated Resource Response, which lazily decrypts the underlying response when invoked
 */
class EncryptedResourceResponse(
    val backingResourceResponse: ResourceResponse,
    val encryptionMethod: EncryptionMethod,
    val xmlEncryptionEntry: XmlEncryptionEntry
) : ResourceResponse, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    /**
     * Every call reads the whole backing response and decrypts it again. Nothing is cached between
     * calls.
     */
    override fun asBytes(): ByteArray {
        val encryptedBytes = backingResourceResponse.asBytes()
        return encryptionMethod.decrypt(encryptedBytes, metadata, xmlEncryptionEntry)
    }

    /**
     * The stream wraps fully decrypted bytes, so the whole resource is in memory before the first
     * byte is read.
     */
    override fun asInputStream(): InputStream {
        val decryptedBytes = asBytes()
        return ByteArrayInputStream(decryptedBytes)
    }

    @Throws(IOException::class)
    override fun abort() {
        backingResourceResponse.abort()
    }

    /**
     * The size is reported unknown: the backing response's size is that of the encrypted bytes, and
     * the decrypted length is known only once the body is decrypted.
     */
    override fun getMetadata(): ResourceMetadata {
        val backingMetadata = backingResourceResponse.metadata
        // Decrypted content is served whole, so range requests are not supported
        return backingMetadata.copy(
            acceptsRanges = false,
            size = null
        )
    }
}
