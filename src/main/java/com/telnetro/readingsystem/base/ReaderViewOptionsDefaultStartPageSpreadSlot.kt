/*
 * Maps the three spread-slot strings to enum constants and back: serialize writes a constant's
 * value as a JSON string, and parse looks up a node's text.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ReaderViewOptionsDefaultStartPageSpreadSlot(val value: String) {
    AUTO("AUTO"),
    LEFT("LEFT"),
    RIGHT("RIGHT");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: JsonNode): ReaderViewOptionsDefaultStartPageSpreadSlot {
            // Matching is exact and case-sensitive, so any text other than AUTO, LEFT or RIGHT
            // (for example "auto") throws IOException, which quotes the node.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ReaderViewOptionsDefaultStartPageSpreadSlot: '" + node + "'")
        }

        private val valueMapper by lazy {
            values().associateBy { it.value }
        }
    }
}
