package com.telnetro.core.io.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Describes a requested byte range of a resource.
 */
data class ByteRangeRequest(

    /**
     * Start position (in bytes) of a requested content range.
     */
    val start: Long,

    /**
     * End position (in bytes) of a requested content range.
     */
    val end: Long? = null
) {

    /**
     * Writes fields only, so the caller must open and close the enclosing JSON object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("start")
        generator.writeNumber(start)
        // A null end is left out entirely instead of being written as JSON null.
        if (end != null) {
            generator.writeFieldName("end")
            generator.writeNumber(end)
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ByteRangeRequest {
            val startNode: JsonNode = node.get("start")
                ?: throw IOException("JsonParser: Property missing when parsing ByteRangeRequest: 'start'")
            val start = startNode.asLong()
            // Only a missing end gives null. An explicit JSON null yields a NullNode, and its
            // asLong returns 0.
            val end = node.get("end")?.asLong()
            return ByteRangeRequest(start, end)
        }
    }
}
