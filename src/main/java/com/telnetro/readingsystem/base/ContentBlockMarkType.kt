/*
 * Converts the three mark kinds to and from JSON strings. serialize writes each constant's string
 * value, and parse looks a node's text up in a table keyed by those same values, so written output
 * reads back.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ContentBlockMarkType(val value: String) {
    ANCHOR("ANCHOR"),
    EMPHASIS("EMPHASIS"),
    STRONG("STRONG");
 
    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        fun parse(node: JsonNode): ContentBlockMarkType {
            // Text that matches no constant exactly, including text that differs only in letter
            // case, throws IOException rather than returning null.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ContentBlockMarkType: '$node'")
        }

        private val valueMapper: Map<String, ContentBlockMarkType> by lazy {
            val map = HashMap<String, ContentBlockMarkType>()
            for (type in ContentBlockMarkType.values()) {
                map[type.value] = type
            }
            map
        }

    }
}
