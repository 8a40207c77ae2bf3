package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

/**
 * Specify how whitespace characters encountered in the text content are handled when computing the search result
 */
public enum class TextSearchQueryWhitespaceMode(public val value: String) {
    /**
     * Whitespace sequences are collapsed into a single whitespace character
     */
    COLLAPSE("COLLAPSE"),

    /**
     * Ignore any whitespace encountered in the text content when computing the search result
     */
    IGNORE("IGNORE");

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    public companion object {
        @OptIn(ExperimentalStdlibApi::class)
        private val valueMapper: Map<String, TextSearchQueryWhitespaceMode> by lazy {
            buildMap {
                TextSearchQueryWhitespaceMode.values().forEach { put(it.value, it) }
            }
        }

        @Throws(IOException::class)
        public fun parse(node: JsonNode): TextSearchQueryWhitespaceMode {
            // Wire values are the uppercase constant names, unlike TextAlignment's lowercase
            // values. Matching is exact, so "collapse" throws IOException.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for TextSearchQueryWhitespaceMode: '" + node + '\'')
        }
    }
}
