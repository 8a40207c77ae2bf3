/*
 * Lists the display area kinds with the JSON string each one reads and writes as; serialize writes
 * that string, and parse maps a node's text back through a lazily built lookup.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

public enum class ContentDisplayAreaType(
    public val value: String,
) {
    ASPECT_RATIO("ASPECT_RATIO"),

    CALCULATED_FROM_PUBLICATION_CONTENT("CALCULATED_FROM_PUBLICATION_CONTENT"),

    FILL("FILL"),
    ;

    public fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    public companion object {
        private val valueMapper: Map<String, ContentDisplayAreaType> by lazy {
            HashMap<String, ContentDisplayAreaType>().apply {
                values().forEach {
                    put(it.value, it)
                }
            }
        }

        public fun parse(node: JsonNode): ContentDisplayAreaType {
            // The lookup is exact and case-sensitive: "FILL" gives FILL, while "fill" throws
            // IOException.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ContentDisplayAreaType: '$node'")
        }
    }
}
