/*
 * Maps the scroll renderer's scrollbar position to and from its JSON string form; DOCUMENT is the
 * only value.
 */
package com.telnetro.readingsystem.renderer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ScrollRendererScrollbarPosition(val value: String) {
    DOCUMENT("DOCUMENT"),
    ;

    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        /**
         * Built on first use from the enum's values, keyed by each value's string.
         */
        private val valueMapper: Map<String, ScrollRendererScrollbarPosition> by lazy { values().associateBy { it.value } }

        fun parse(node: JsonNode): ScrollRendererScrollbarPosition {
            // Text matching no value throws IOException with the node in its message.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ScrollRendererScrollbarPosition: '${node}'")
        }
    }
}
