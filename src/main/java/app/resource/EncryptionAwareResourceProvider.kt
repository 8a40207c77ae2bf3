package app.resource

import com.telnetro.core.drm.XmlEncryptionEntry
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.ResourceResponse
import com.telnetro.core.io.base.ResourceMetadata
import com.telnetro.readingsystem.base.EncryptionMethod
import crypto2.EncryptedResourceResponse

/**
 * Serves a publication's resources from resourceProvider, decrypting those that encryption.xml
 * lists (entries) with the method named by their algorithm. A listed resource without a known
 * method, and every unlisted one, is served as it is.
 */
class EncryptionAwareResourceProvider(
    private val entries: List<XmlEncryptionEntry>,
    private val encryptionMethods: List<EncryptionMethod>,
    private val resourceProvider: ResourceProvider,
) : ResourceProvider by resourceProvider {

    private fun encryptionOf(url: String): Pair<XmlEncryptionEntry, EncryptionMethod>? {
        val entry = entries.firstOrNull { it.cipherRefUrl == url || it.cipherRefUrlRaw == url } ?: return null
        val method = encryptionMethods.lastOrNull { it.name == entry.algorithmName } ?: return null
        return entry to method
    }

    override fun fetch(url: String, options: ResourceRequestOptions): ResourceResponse {
        val (entry, method) = encryptionOf(url) ?: return resourceProvider.fetch(url, options)
        // Decryption needs the whole body, so a range request fetches it all.
        return EncryptedResourceResponse(resourceProvider.fetch(url, ResourceRequestOptions(options.accept)), method, entry)
    }

    override fun fetchMetadata(url: String, options: ResourceRequestOptions): ResourceMetadata {
        val metadata = resourceProvider.fetchMetadata(url, options)
        return if (encryptionOf(url) == null) metadata else metadata.copy(acceptsRanges = false, size = null)
    }
}
