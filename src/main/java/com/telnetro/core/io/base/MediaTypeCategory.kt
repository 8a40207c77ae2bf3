package com.telnetro.core.io.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * A media type category.
 */
enum class MediaTypeCategory(val value: String) {

    /**
     * Media types connected to font resources.
     */
    FONT("font/*"),

    /**
     * Media types connected to image resources.
     */
    IMAGE("image/*"),

    /**
     * Media types connected to video resources.
     */
    VIDEO("video/*"),

    /**
     * Media types connected to audio resources.
     */
    AUDIO("audio/*");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        private val valueMapper: Map<String, MediaTypeCategory> by lazy {
            MediaTypeCategory.values().associateBy { it.value }
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): MediaTypeCategory {
            // Only the four wildcard strings parse. A concrete type such as "image/png" throws.
            return valueMapper[node.asText()]
                ?: throw IOException("JsonParser: Unexpected enum value for MediaTypeCategory: '$node'")
        }
    }
}
