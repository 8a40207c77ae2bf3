/*
 * Maps three text-search expansion modes to and from their JSON string form, writing each
 * constant's value string and reading it back through a string-keyed lookup table.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class TextSearchResultExpandMode(val value: String) {
    NO_EXPAND("NO_EXPAND"),
    EXPAND_TO_WORD_BOUNDARY("EXPAND_TO_WORD_BOUNDARY"),
    EXPAND_TO_CONTENT_BLOCK_BOUNDARY("EXPAND_TO_CONTENT_BLOCK_BOUNDARY");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        /**
         * Built on first use and keyed by each constant's value, so parse matches text exactly and
         * case-sensitively.
         */
        private val valueMapper: HashMap<String, TextSearchResultExpandMode> by lazy {
            hashMapOf(
                NO_EXPAND.value to NO_EXPAND,
                EXPAND_TO_WORD_BOUNDARY.value to EXPAND_TO_WORD_BOUNDARY,
                EXPAND_TO_CONTENT_BLOCK_BOUNDARY.value to EXPAND_TO_CONTENT_BLOCK_BOUNDARY,
            )
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): TextSearchResultExpandMode {
            // Any text that is not one of the three keys throws instead of falling back to a
            // default.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for TextSearchResultExpandMode: '$node'")
        }
    }
}
