package com.telnetro.core.io.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Describes the `start` and `end` position in bytes for a certain data segment.
 */
data class ByteRange(

    /**
     * Start position (in bytes) of a content range.
     */
    val start: Long,

    /**
     * End position (in bytes) of a content range.
     */
    val end: Long
) {

    /**
     * Writes only the two fields, so the caller must open and close the enclosing JSON object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("start")
        generator.writeNumber(start)
        generator.writeFieldName("end")
        generator.writeNumber(end)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ByteRange {
            // A missing property is rejected, but a value asLong cannot convert becomes 0 instead
            // of failing.
            val startNode: JsonNode = node.get("start")
                ?: throw IOException("JsonParser: Property missing when parsing ByteRange: 'start'")
            val start = startNode.asLong()
            val endNode: JsonNode = node.get("end")
                ?: throw IOException("JsonParser: Property missing when parsing ByteRange: 'end'")
            val end = endNode.asLong()
            return ByteRange(start, end)
        }
    }
}
