/*
 * Converts a zip archive description (the byte ranges of its data chunks, its signature and its
 * entries) to and from JSON. parse needs all three properties on a Jackson ObjectNode and hands
 * each element to ByteRange.parse, ZipArchiveSignature.parse or ZipEntry.parse, throwing
 * IOException on a missing property or a non-object element. serialize emits bare fields, so the
 * caller must open the enclosing object before the call and close it after.
 */
package com.telnetro.core.io.resourceprovider.zip

import com.telnetro.core.io.base.ByteRange
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Describes an entire zip archive.
 *
 */
data class ZipArchiveInformation(
    /**
     * Information about the distribution of data chunks across the zip archive resource.
     *
     */
    val dataChunkDescriptors: List<ByteRange>,

    /**
     * Information about the signature of the entire zip archive.
     *
     */
    val signature: ZipArchiveSignature,

    /**
     * A list of all zip entries that are present in the zip archive.
     *
     */
    val zipEntries: List<ZipEntry>,
) {

    companion object {

/**
 * Parse ZipArchiveInformation from a JSON object node.
 *
 */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ZipArchiveInformation {
            // Elements keep their JSON order, and one non-object element fails the whole parse
            // rather than being skipped.
            val dataChunkDescriptors = (node.get("dataChunkDescriptors") ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveInformation: 'dataChunkDescriptors'")).map { value ->
                if (value !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ByteRange. Actual: ${ value }")
                }
                ByteRange.parse(value)
            }
            // An explicit JSON null is a NullNode, not Kotlin null, so it reaches the object check
            // and reports "Expected an object" instead of "Property missing".
            val signature = node.get("signature")?.let { value ->
                if (value !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ZipArchiveSignature. Actual: ${ value }")
                }
                ZipArchiveSignature.parse(value)
            } ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveInformation: 'signature'")
            val zipEntries = (node.get("zipEntries") ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveInformation: 'zipEntries'")).map { value ->
                if (value !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ZipEntry. Actual: ${ value }")
                }
                ZipEntry.parse(value)
            }

            return ZipArchiveInformation(dataChunkDescriptors, signature, zipEntries)
        }
    }

    /**
     * Serialize the ZipArchiveInformation using a JSON generator.
     *
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Each element gets its own start and end object here because the nested serializers, like
        // ZipArchiveSignature.serialize, write bare fields.
        generator.writeFieldName("dataChunkDescriptors")
        generator.writeStartArray()
        for (element in dataChunkDescriptors) {
            generator.writeStartObject()
            element.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        // parse looks properties up by name, so this write order is not needed for reading the
        // JSON back.
        generator.writeFieldName("signature")
        generator.writeStartObject()
        signature.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("zipEntries")
        generator.writeStartArray()
        for (element in zipEntries) {
            generator.writeStartObject()
            element.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }
}
