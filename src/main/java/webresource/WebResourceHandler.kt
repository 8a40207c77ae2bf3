/*
 * Serves intercepted WebView GET and HEAD requests from the resource providers held in storage.
 * handleRequest decodes the URL into a resource URL and provider id, reads the range and Accept
 * headers into request options, finds the provider, and fetches either the content or only its
 * metadata. buildResponseHeaders turns that metadata and range into response headers. Invalid
 * URLs, unknown providers, bad range headers and other methods end in thrown exceptions, not error
 * responses.
 */
package webresource

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.base.ByteRangeRequest
import com.telnetro.core.io.base.ResourceMetadata
import app.pdf.publication.DataSourceId
import app.pdf.publication.EngineStorage
import exceptions.BadRequestException
import exceptions.MethodNotAllowedException
import exceptions.ProviderNotFoundException
import java.net.HttpURLConnection

class WebResourceHandler(private val storage: EngineStorage) {

    internal companion object {
        internal fun buildResponseHeaders(
            resourceMetadata: ResourceMetadata,
            resourceUrl: String,
            requestRange: ByteRangeRequest?,
            requestOptions: ResourceRequestOptions
        ): MutableMap<String, String> {
            val responseHeaders = mutableMapOf("Cache-Control" to "no-store")
            // A null acceptsRanges is treated the same as false.
            responseHeaders["Accept-Ranges"] = if (resourceMetadata.acceptsRanges == true) "bytes" else "none"

            // Falls back to a table lookup keyed by the text after the last dot, so "docs/a.pdf"
            // looks up "pdf"; if neither gives a value, no Content-Type is set.
            val contentType = resourceMetadata.mediaType ?: StringObfuscator.mediaTypes[resourceUrl.split(".").last()]
            contentType?.let { responseHeaders["Content-Type"] = it }

            (requestRange?.let {
                // With a range that has an end, the length is end minus start, so 10 to 20 gives
                // 10; with no range or an open end it is the full size, and no header is set when
                // that is unknown.
                it.end?.let { end -> end - it.start }
            } ?: resourceMetadata.size)?.let { responseHeaders["Content-Length"] = "$it" }

            // An open end falls back to the full size, and with neither known no header is sent;
            // the exclusive end goes back to inclusive, so 0 to 100 of 5000 gives "bytes
            // 0-99/5000", with "*" for an unknown size.
            val serverRange = requestOptions.range?.let {
                val end = (it.end ?: resourceMetadata.size) ?: return@let null
                @Suppress("EmptyRange")
                "bytes ${it.start}-${end - 1}/${resourceMetadata.size?.toString() ?: "*"}"
            }
            serverRange?.let { responseHeaders["X-Telnetro-Content-Range"] = it }
            return responseHeaders
        }

        internal fun parseAcceptHeader(request: WebResourceRequest): List<String>? {
            // Returns null when the header is absent; parameters such as q values stay part of
            // each trimmed entry.
            return request.requestHeaders["Accept"]?.split(",")?.map { it.trim() }
        }

        internal fun parseRangeHeader(request: WebResourceRequest): ByteRangeRequest? {
            // No header means no range; a header without the bytes prefix is rejected.
            val rangeString = request.requestHeaders["X-Telnetro-Range"] ?: return null
            if (!rangeString.startsWith("bytes")) throw BadRequestException("The request does not contain the correct data")
            // "bytes=10-19" splits into "10" and "19" and gives start 10, end 20; a non-numeric
            // part makes toLong throw NumberFormatException.
            val range = rangeString.removePrefix("bytes=").split("-")

            // The header's end is inclusive; ByteRangeRequest takes an exclusive end
            return ByteRangeRequest(range.first().toLong(), range.last().toLong() + 1L)
        }
    }

    fun handleRequest(request: WebResourceRequest): WebResourceResponse {
        return when(request.method) {
            "GET" -> {
                val urlData = ResourceProviderInterceptorUrl.parse(request.url) ?: throw BadRequestException("Invalid URL ${request.url}")
                val resourceUrl = urlData.resourceUrl
                val providerId = urlData.resourceProviderId
                val requestRange = parseRangeHeader(request)
                val acceptHeader = parseAcceptHeader(request)
                val requestOptions = ResourceRequestOptions(acceptHeader, requestRange)

                // The numeric id is wrapped in DataSourceId.ClientFailure to form the storage key.
                val provider = storage.resourceProviders[DataSourceId.ClientFailure(providerId)]
                    ?: throw ProviderNotFoundException()

                // The response body is streamed from the fetched result.
                val response = provider.fetch(resourceUrl, requestOptions)
                val headers = buildResponseHeaders(response.metadata, resourceUrl, requestRange, requestOptions)

                // Status is always 200, even for a range; the served range travels in
                // X-Telnetro-Content-Range, and the content type in the headers.
                return WebResourceResponse(
                    null,
                    null,
                    HttpURLConnection.HTTP_OK,
                    "OK",
                    headers,
                    response.asInputStream()
                )
            }
            "HEAD" -> {
                val urlData = ResourceProviderInterceptorUrl.parse(request.url) ?: throw BadRequestException("Invalid URL ${request.url}")
                val resourceUrl = urlData.resourceUrl
                val providerId = urlData.resourceProviderId
                val requestRange = parseRangeHeader(request)
                val acceptHeader = parseAcceptHeader(request)
                val requestOptions = ResourceRequestOptions(acceptHeader, requestRange)

                val provider = storage.resourceProviders[DataSourceId.ClientFailure(providerId)]
                    ?: throw ProviderNotFoundException()
                // Only metadata is fetched, so the response below carries headers and no body.
                val metadata = provider.fetchMetadata(
                    resourceUrl,
                    ResourceRequestOptions(
                        acceptHeader,
                        requestRange
                    )
                )
                val headers = buildResponseHeaders(metadata, resourceUrl, requestRange, requestOptions)

                return WebResourceResponse(
                    null,
                    null,
                    HttpURLConnection.HTTP_OK,
                    "OK",
                    headers,
                    null
                )
            }
            else -> throw MethodNotAllowedException()
        }
    }
}
