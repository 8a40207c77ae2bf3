package com.telnetro.core.io.resourceprovider.zip

import com.telnetro.core.io.base.ByteRange
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Describes the signature of an entire zip archive.
 * 
 */
data class ZipArchiveSignature(
    /**
     * A zero-based index for the data chunk that the signature can be found in.
     *
     */
    val dataChunkIndex: Int,

    /**
     * The byte range within the data chunk that holds the signature data.
     *
     */
    val rangeWithinDataChunk: ByteRange,

    /**
     * The SHA-1 signature hash for the zip archive, represented as a
     * string.
     * 
     */
    val sha1Hash: String,
) {

    companion object {

/**
 * Parse ZipArchiveSignature from a JSON object node.
 *
 */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ZipArchiveSignature {
            // All three properties are required. asInt converts leniently, so a non-numeric value
            // yields 0 rather than an error.
            val dataChunkIndex = (node.get("dataChunkIndex") ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveSignature: 'dataChunkIndex'")).asInt()
            val rangeWithinDataChunk = node.get("rangeWithinDataChunk")?.let { value ->
                if (value !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ByteRange. Actual: ${ value }")
                }
                ByteRange.parse(value)
            } ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveSignature: 'rangeWithinDataChunk'")
            // The hash is kept as given, with no check of its length or format.
            val sha1Hash = (node.get("sha1Hash") ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveSignature: 'sha1Hash'")).asText()

            return ZipArchiveSignature(dataChunkIndex, rangeWithinDataChunk, sha1Hash)
        }
    }

    /**
     * Serialize the ZipArchiveSignature using a JSON generator.
     *
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Writes bare fields; the caller opens and closes the enclosing object, as
        // ZipArchiveInformation does.
        generator.writeFieldName("dataChunkIndex")
        generator.writeNumber(dataChunkIndex)
        generator.writeFieldName("rangeWithinDataChunk")
        // The range is written inside its own object because parse requires an ObjectNode here to
        // read it back.
        generator.writeStartObject()
        rangeWithinDataChunk.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("sha1Hash")
        generator.writeString(sha1Hash)
    }
}
