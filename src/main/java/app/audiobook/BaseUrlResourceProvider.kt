/*
 * Wraps another ResourceProvider. Each fetched URL is resolved against a fixed base and its path
 * re-encoded before delegating, while URL acceptance and the resource manifest pass straight
 * through.
 */
package app.audiobook

import android.net.Uri
import app.manifest.UriUtils
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.ResourceResponse
import com.telnetro.core.io.base.ResourceMetadata

class BaseUrlResourceProvider(private val backingResourceProvider: ResourceProvider, override val baseUrl: String?) : ResourceProvider {
    /**
     * Parsed once; null when no base URL was given.
     */
    private val baseUri: Uri? = baseUrl?.let { Uri.parse(it) }

    /**
     * Checks the URL as given, before any base resolution.
     */
    override fun acceptsUrl(url: String): Boolean {
        return backingResourceProvider.acceptsUrl(url)
    }

    override val resourceManifest: List<ResourceMetadata>?
        get() {
            return backingResourceProvider.resourceManifest
        }

    /**
     * fetch and fetchMetadata resolve and re-encode the same way, so both reach the backing
     * provider with identical URLs.
     */
    override fun fetch(url: String, options: ResourceRequestOptions): ResourceResponse {
        val urlUri = UriUtils.resolve(url, baseUri)

        return backingResourceProvider.fetch(UriUtils.reencodePath(urlUri).toString(), options)
    }

    override fun fetchMetadata(url: String, options: ResourceRequestOptions): ResourceMetadata {
        val urlUri = UriUtils.resolve(url, baseUri)

        return backingResourceProvider.fetchMetadata(UriUtils.reencodePath(urlUri).toString(), options)
    }
}
