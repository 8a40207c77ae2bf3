/*
 * Maps the four text alignments to lowercase JSON strings. serialize writes the string, and parse
 * resolves it back through a lookup built from those same strings.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

public enum class TextAlignment(public val value: String) {
    CENTER("center"),
    JUSTIFY("justify"),
    LEFT("left"),
    RIGHT("right");

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    public companion object {
        @OptIn(ExperimentalStdlibApi::class)
        private val valueMapper: Map<String, TextAlignment> by lazy {
            buildMap {
                TextAlignment.values().forEach { put(it.value, it) }
            }
        }

        @Throws(IOException::class)
        public fun parse(node: JsonNode): TextAlignment {
            // Matching is exact and case-sensitive, so "Center" or "top" throws an IOException
            // instead of falling back to a default.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for TextAlignment: '" + node + '\'')
        }
    }
}
