/*
 * Converts publication orientations to and from JSON strings: serialize writes the value as a bare
 * string, and parse maps a node's text back to a constant.
 */
package com.telnetro.core.publication.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class PublicationOrientation(val value: String) {
    LANDSCAPE("LANDSCAPE"),
    PORTRAIT("PORTRAIT"),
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
        fun parse(node: JsonNode): PublicationOrientation {
            // Any text outside the three values, including a different letter case, raises
            // IOException naming the node.
            return valueMapper[node.asText()]
                ?: throw IOException("JsonParser: Unexpected enum value for PublicationOrientation: '$node'")
        }
    }
}
