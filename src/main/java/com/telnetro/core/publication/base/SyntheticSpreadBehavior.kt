/*
 * Converts synthetic spread behaviors to and from JSON strings. It writes the stored value and
 * resolves incoming text through a table of the four constants.
 */
package com.telnetro.core.publication.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class SyntheticSpreadBehavior(val value: String) {
    NONE("NONE"),
    LANDSCAPE("LANDSCAPE"),
    BOTH("BOTH"),
    AUTO("AUTO"),
    ;

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        private val valueMapper by lazy {
            values().associateBy { it.value }
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): SyntheticSpreadBehavior {
            // Unmatched text, such as lowercase "both", throws IOException quoting the node.
            return valueMapper[node.asText()]
                ?: throw IOException("JsonParser: Unexpected enum value for SyntheticSpreadBehavior: '$node'")
        }
    }
}
