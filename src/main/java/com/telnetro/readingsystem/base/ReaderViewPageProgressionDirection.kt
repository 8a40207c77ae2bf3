/*
 * Converts the two page-direction strings to and from enum constants, writing a constant's value
 * as a JSON string.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ReaderViewPageProgressionDirection(val value: String) {
    LTR("LTR"),
    RTL("RTL");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: JsonNode): ReaderViewPageProgressionDirection {
            // The lookup keys are each constant's value, so only exactly "LTR" or "RTL" parse, and
            // any other text, such as "ltr", throws IOException.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ReaderViewPageProgressionDirection: '" + node + "'")
        }

        private val valueMapper by lazy {
            values().associateBy { it.value }
        }
    }
}
