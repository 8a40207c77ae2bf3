package app.manifest

import android.net.Uri
import app.manifest.InvalidUriException
import app.reader.KeyValuePair
import java.net.URI

internal object UriUtils {
    /**
     * Resolves a URI in respect to a base URI or fails with an exception if it can't be resolved.
     */
    @JvmStatic
    fun resolve(url: String, baseUrl: Uri?): Uri {
        // Example: "#f" against base "urn:x:y" gives "urn:x:y#f"; any other relative reference
        // against an opaque base fails. A relative reference with no absolute base also fails.
        val parsedUrl = Uri.parse(url)
        val resolvedUrl: Uri = when {
            parsedUrl.isAbsolute -> removeDotSegments(parsedUrl)
            baseUrl != null && baseUrl.isAbsolute -> {
                when {
                    baseUrl.isOpaque -> {
                        // URI with opaque schemes only support resolution of a fragment URI (like an URN)
                        if (url.startsWith("#")) {
                            parsedUrl.buildUpon()
                                .scheme(baseUrl.scheme)
                                .encodedOpaquePart(baseUrl.encodedSchemeSpecificPart)
                                .build()
                        } else {
                            throw InvalidUriException()
                        }
                    }

                    else -> {
                        val baseUrlWithoutDotSegments = removeDotSegments(baseUrl)
                        var basePathSegments = baseUrlWithoutDotSegments.encodedPath?.split("/")?.toMutableList() ?: mutableListOf()
                        // Copy the scheme from the known absolute URI
                        val newAbsoluteUri = parsedUrl.buildUpon()
                            .scheme(baseUrlWithoutDotSegments.scheme).build()
                        when {
                            // A network-path reference like "//host/x" keeps its own authority and
                            // path; only the scheme comes from the base.
                            !newAbsoluteUri.encodedAuthority.isNullOrBlank() -> {
                                // Authority set, no change needed
                                removeDotSegments(newAbsoluteUri)
                            }

                            else -> {
                                val newAbsoluteUri =
                                    newAbsoluteUri.buildUpon().encodedAuthority(baseUrlWithoutDotSegments.encodedAuthority).build()
                                when {
                                    // If the new relative URI starts with an absolute path, turn it into an absolute URI
                                    url.startsWith("/") -> {
                                        removeDotSegments(newAbsoluteUri)
                                    }

                                    else -> {
                                        val newURIPath = newAbsoluteUri.encodedPath
                                        // Example: base path "/a/b/c" with "d/../e" drops "c" from
                                        // the base, then merges d, removes it on "..", and adds e,
                                        // giving "/a/b/e".
                                        when {
                                            !newURIPath.isNullOrBlank() -> {
                                                val newPathSegments = newURIPath.split("/").toMutableList()

                                                newPathSegments.removeFirstOrNull() // URI path starts with a "/"
                                                basePathSegments.removeLastOrNull() // Remove the last path segment to simulate merging paths.
                                                basePathSegments.removeFirstOrNull() // URI path starts with a "/"

                                                // Merge the current path into a new list of path segments. Replace any tokens
                                                // like "." and ".." as appropriate.
                                                newPathSegments.forEachIndexed { index, segment ->
                                                    when (percentDecode(segment)) {
                                                        ".." -> {
                                                            basePathSegments.removeLastOrNull()
                                                            // A trailing ".." or "." keeps a trailing slash:
                                                            // "/a/b/c" with ".." gives "/a/".
                                                            if (index == newPathSegments.lastIndex) {
                                                                // When reaching the last segment with tokens like ".." and "."
                                                                // the URI should end with a "/".
                                                                basePathSegments.add("")
                                                            }
                                                        }

                                                        "." -> {
                                                            if (index == newPathSegments.lastIndex) {
                                                                // URI should end with a "/".
                                                                basePathSegments.add("")
                                                            }
                                                        }

                                                        else -> {
                                                            basePathSegments.add(segment)
                                                        }
                                                    }
                                                }

                                                when {
                                                    basePathSegments.isEmpty() -> {
                                                        newAbsoluteUri.buildUpon().encodedPath("").build()
                                                    }

                                                    else -> {
                                                        // Since a base URI have a path, it should start with a "/".
                                                        newAbsoluteUri.buildUpon().encodedPath("/" + basePathSegments.joinToString("/")).build()
                                                    }
                                                }
                                            }

                                            else -> {
                                                // Since there is no relative path, copy the base URI path
                                                val newAbsoluteUri = newAbsoluteUri.buildUpon().encodedPath(baseUrlWithoutDotSegments.encodedPath).build()

                                                when {
                                                    !newAbsoluteUri.encodedQuery.isNullOrBlank() -> {
                                                        // URI have a query
                                                        removeDotSegments(newAbsoluteUri)
                                                    }

                                                    else -> {
                                                        // Copy the query from the base URI
                                                        val newAbsoluteUri =
                                                            newAbsoluteUri.buildUpon().encodedQuery(baseUrlWithoutDotSegments.encodedQuery).build()
                                                        removeDotSegments(newAbsoluteUri)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                throw InvalidUriException()
            }
        }
        // The java.net.URI built here is discarded; it is only built so that a malformed http(s)
        // authority throws URISyntaxException, which leaves resolve as that exception rather than
        // InvalidUriException.
        when (resolvedUrl.scheme) {
            "http", "https" -> {
                // Build the origin (scheme and authority) of the resolved URI as a java.net.URI to validate it.
                URI(Uri.Builder().scheme(resolvedUrl.scheme).encodedAuthority(resolvedUrl.encodedAuthority).build().toString())
            }
        }

        return resolvedUrl
    }

    @JvmStatic
    fun withoutFragment(url: Uri): String = with(url) {
        val urlString = url.toString()

        @Suppress("IfThenToElvis")
        return@with if (fragment != null && fragment.orEmpty().isNotEmpty()) urlString.substring(0, urlString.indexOf('#')) else urlString
    }

    @JvmStatic
    fun parseQuery(fragment: String): ArrayList<KeyValuePair> {
        // Remove the preceding '#' character
        val fragment = if (fragment.startsWith("#")) {
            fragment.substring(1)
        } else fragment
        // Blank pieces from "&&" or a trailing "&" are skipped. "a=1" gives (a, 1), "a=" gives (a,
        // ""), and "b" gives (b, null). "c=2=3" splits into three parts, so the whole decoded
        // piece becomes the key with a null value.
        return fragment.split("&").filter { !it.isBlank() }.fold(arrayListOf()) { accumulator, current ->
            val currentList = current.split("=")
            when (currentList.size) {
                2 -> accumulator.apply {
                    add(KeyValuePair(percentDecode(currentList[0]), percentDecode(currentList[1])))
                }

                else -> accumulator.apply {
                    add(KeyValuePair(percentDecode(current), null))
                }
            }
        }
    }

    @JvmStatic
    fun removeDotSegments(uri: Uri): Uri = with(uri) {
        // Opaque URIs have no path segments to process.
        if (isOpaque) return@with uri

        var pathSegments = arrayListOf<String>()
        var inputPathSegments = uri.encodedPath?.split("/")?.toMutableList() ?: mutableListOf()

        // URI path starts with a "/"
        inputPathSegments.removeFirstOrNull()

        inputPathSegments.forEachIndexed { index, segment ->
            when (percentDecode(segment)) {
                ".." -> {
                    pathSegments.removeLastOrNull()
                    if (index == inputPathSegments.lastIndex) {
                        // When reaching the last segment with tokens like ".." and "." the URI should end with a "/"
                        pathSegments.add("")
                    }
                }

                "." -> {
                    if (index == inputPathSegments.lastIndex) {
                        // When reaching the last segment with tokens like ".." and "." the URI should end with a "/"
                        pathSegments.add("")
                    }
                }

                else -> {
                    pathSegments.add(segment)
                }
            }
        }

        if (pathSegments.isEmpty()) {
            uri.buildUpon().encodedPath("").build()
        } else {
            uri.buildUpon().encodedPath("/" + pathSegments.joinToString("/")).build()
        }
    }

    @JvmStatic
    fun reencodePath(url: Uri): Uri {
        val pathSegments = url.encodedPath?.split("/") ?: emptyList()
        val decodedPathSegments = pathSegments.map { percentDecode(it) }
        val encodedPathSegments = decodedPathSegments.map { Uri.encode(it) }

        return url.buildUpon().encodedPath(encodedPathSegments.joinToString("/")).build()
    }

    /**
     * Decodes percent encoded bytes in a UTF-8 string.
     *
     * @param input The UTF-8 string to decode.
     */
    @JvmStatic
    fun percentDecode(input: String): String {
        val bytes = input.toByteArray(Charsets.UTF_8)
        val bytesSize = bytes.size
        val decodedBytes = ArrayList<Byte>()
        var i = 0

        // A '%' counts as an escape only when two hex digits follow; otherwise it is copied as is.
        // Example: "a%2Fb" gives "a/b", and "%zz" and a trailing "%4" are unchanged. Decoded bytes
        // that are not valid UTF-8 become U+FFFD when the String is built.
        while (i < bytesSize) {
            when {
                bytes[i] == '%'.code.toByte() -> {
                    if (bytesSize - i > 2 && isHexDigit(bytes[i + 1]) && isHexDigit(bytes[i + 2])) {
                        val high = bytes[i + 1].toInt().toChar().digitToInt(16)
                        val low = bytes[i + 2].toInt().toChar().digitToInt(16)
                        val byte = (high * 16 + low).toByte()

                        decodedBytes.add(byte)

                        // Skip the two hex digits since they're used to decode the percent-encoded byte.
                        i += 2
                    } else {
                        decodedBytes.add(bytes[i])
                    }
                }

                else -> {
                    decodedBytes.add(bytes[i])
                }
            }

            i++
        }

        return String(decodedBytes.toByteArray(), Charsets.UTF_8)
    }

    @JvmStatic
    fun isHexDigit(byte: Byte): Boolean {
        return byte in '0'.code.toByte()..'9'.code.toByte() || byte in 'A'.code.toByte()..'F'.code.toByte()
                || byte in 'a'.code.toByte()..'f'.code.toByte()
    }

    @JvmStatic
    fun isWithinBaseUrl(url: Uri, baseUrl: Uri): Boolean {
        // This check sits outside the try, so a relative base always throws. Every exception
        // inside the try returns false.
        if (baseUrl.isRelative) {
            // Base URL must be an absolute URL.
            throw InvalidUriException()
        }

        try {
            // Resolve the resource URL to an absolute URL if it is relative
            val url = if (url.isRelative) {
                resolve(url.toString(), baseUrl)
            } else url

            return when {
                // Check if the URL space (scheme, host, port) is the same
                baseUrl.scheme == url.scheme && baseUrl.host == url.host
                        && baseUrl.port == url.port
                        && !url.isOpaque && !baseUrl.isOpaque -> {
                    // Resolve the resource URL to an absolute URL if it is relative
                    val url = if (url.isRelative) {
                        resolve(url.toString(), baseUrl)
                    } else url

                    // Compare the the paths
                    val urlPathSegments = url.pathSegments + if (url.toString().endsWith("/")) listOf("") else listOf()
                    val baseUrlPathSegments = baseUrl.pathSegments + if (baseUrl.toString().endsWith("/")) listOf("") else listOf()

                    if (baseUrlPathSegments.size > urlPathSegments.size) {
                        // The path of the URL isn't within the base URL.
                        false
                    } else {
                        // Compare all path segments, except for the last one since it can be any value
                        val baseUrlHasPrefix = (0..baseUrlPathSegments.size - 2).fold(true) { retval, index ->
                            retval && ((urlPathSegments[index] == baseUrlPathSegments[index]) || index == baseUrlPathSegments.size - 1)
                        }

                        baseUrlHasPrefix
                    }
                }

                else -> false
            }
        } catch (e: Exception) {
            return false
        }
    }
}
