package com.telnetro.core.io.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * url is the only required property; every other field stays null when its key is missing, and a
 * missing url makes parse throw.
 */
data class ResourceMetadata(
    /**
     * Does this resource accept byte range requests?
     *
     */
    val acceptsRanges: Boolean? = null,
    /**
     * The media type of this resource.
     *
     */
    val mediaType: String? = null,
    /**
     * Path relative to the resource provider's `baseUrl`
     *
     */
    val pathRelativeToBaseUrl: String? = null,
    /**
     * The size of this resource in bytes or null, if the size is unknown.
     *
     */
    val size: Long? = null,
    val url: String,
) {

    companion object {

/**
 * Parse ResourceMetadata from a JSON object node.
 *
 */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ResourceMetadata {
            // An explicit JSON null is not treated as absent: get returns a NullNode, so the
            // fields become false, the text "null" and 0 rather than null.
            val acceptsRanges = node.get("acceptsRanges")?.asBoolean()
            val mediaType = node.get("mediaType")?.asText()
            val pathRelativeToBaseUrl = node.get("pathRelativeToBaseUrl")?.asText()
            val size = node.get("size")?.asLong()
            val url = (node.get("url") ?: throw IOException("JsonParser: Property missing when parsing ResourceMetadata: 'url'")).asText()

            return ResourceMetadata(acceptsRanges, mediaType, pathRelativeToBaseUrl, size, url)
        }
    }

    /**
     * Serialize the ResourceMetadata using a JSON generator.
     *
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Writes only the fields, not the enclosing braces, so the caller must open and close the
        // object. Null fields are omitted, and parse reads them back as null.
        acceptsRanges?.let {  acceptsRanges ->
            generator.writeFieldName("acceptsRanges")
            generator.writeBoolean(acceptsRanges)
        }
        mediaType?.let {  mediaType ->
            generator.writeFieldName("mediaType")
            generator.writeString(mediaType)
        }
        pathRelativeToBaseUrl?.let {  pathRelativeToBaseUrl ->
            generator.writeFieldName("pathRelativeToBaseUrl")
            generator.writeString(pathRelativeToBaseUrl)
        }
        size?.let {  size ->
            generator.writeFieldName("size")
            generator.writeNumber(size)
        }
        generator.writeFieldName("url")
        generator.writeString(url)
    }
}
