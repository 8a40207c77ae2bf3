package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * The value string is what goes on the wire; parse and serialize both rely on it, not on the
 * constant name.
 */
enum class ContentBlockTargetFetchMode(val value: String) {
    // Fetches the content block at the provided location.
    // If no block is found it tries to find and return the closest content block
    // that comes before the provided location.
    INTERSECTING_OR_NEAREST_BEFORE("INTERSECTING_OR_NEAREST_BEFORE"),

    // Only fetches content blocks that intersect the provided content location
    INTERSECTING("INTERSECTING"),

    // Fetches the content block at the provided location.
    // If no block is found it tries to find and return the closest content block
    // that comes after the provided location.
    INTERSECTING_OR_NEAREST_AFTER("INTERSECTING_OR_NEAREST_AFTER");
 
    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        fun parse(node: JsonNode): ContentBlockTargetFetchMode {
            // Only the three exact value strings are accepted; anything else throws IOException
            // rather than picking a default fetch mode.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ContentBlockTargetFetchMode: '$node'")
        }

        private val valueMapper: Map<String, ContentBlockTargetFetchMode> by lazy {
            val map = HashMap<String, ContentBlockTargetFetchMode>()
            for (type in ContentBlockTargetFetchMode.values()) {
                map[type.value] = type
            }
            map
        }

    }
}
