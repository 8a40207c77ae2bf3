/*
 * Holds a resource URL and numeric provider id decoded from an intercepted request URI; parse
 * returns null for any URI that does not match.
 */
package webresource

import android.net.Uri

data class ResourceProviderInterceptorUrl(
    val resourceUrl: String,
    val resourceProviderId: Int
) {
    companion object UrlParser {
        fun parse(uri: Uri): ResourceProviderInterceptorUrl? =
            try {
                if (uri.host == "appinternal.telnetro.com" &&
                    uri.pathSegments.first() == "resourceprovider") {

                    // A missing path segment, an absent resourceUrl query parameter or any other
                    // exception is caught below, so each also yields null.
                    val providerId = uri.pathSegments[1].toIntOrNull() ?: return null
                    val resourceUrl = uri.getQueryParameter("resourceUrl")!!

                    ResourceProviderInterceptorUrl(
                        resourceUrl = resourceUrl,
                        resourceProviderId = providerId
                    )
                } else null
            } catch (e: Exception) {
                null
            }
    }
}
