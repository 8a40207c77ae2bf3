package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

/**
 * The `ContentPositionTimelineUnit` enum represents the unit used by a `ContentPositionTimeline`. The unit defines the
 * discrete "length" of the timeline.
 *
 * The unit can be one of the following:
 * - **Pages**: A virtual page unit.
 * - **Words**: The length is calculated based on the number of words in the book.
 * - **Characters**: The length is calculated based on the number of characters in the book.
 * - **Documents**: The length is calculated based on the number of documents in the publication.
 */
public enum class ContentPositionTimelineUnit(
    public val value: String,
) {
    /**
     * Each constant's string equals its name. parse matches that string exactly, so renaming a
     * constant changes the wire format.
     */
    CHARACTERS("CHARACTERS"),

    DOCUMENTS("DOCUMENTS"),

    PAGES("PAGES"),

    WORDS("WORDS"),
    ;

    public fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    public companion object {
        /**
         * Built lazily from `value`, so a new constant is picked up without editing this map.
         */
        private val valueMapper: Map<String, ContentPositionTimelineUnit> by lazy {
            HashMap<String, ContentPositionTimelineUnit>().apply {
                values().forEach {
                    put(it.value, it)
                }
            }
        }

        public fun parse(node: JsonNode): ContentPositionTimelineUnit {
            // Matching is exact and case-sensitive. An unknown or non-text value throws
            // IOException rather than returning null.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ContentPositionTimelineUnit: '$node'")
        }
    }
}
