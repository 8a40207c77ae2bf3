/*
 * Maps the three whitespace behaviors of EPUB position timelines to and from JSON strings, where
 * each constant's value matches its name.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class EpubContentPositionTimelineWhitespaceBehavior(val value: String) {
    COLLAPSE("COLLAPSE"),
    PRESERVE("PRESERVE"),
    IGNORE("IGNORE")
    ;
    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        private val valueMapper by lazy { values().associateBy { it.value } }

        fun parse(node: JsonNode): EpubContentPositionTimelineWhitespaceBehavior {
            // Matching is exact and case-sensitive on the node text, and unknown text throws
            // IOException.
            return valueMapper[node.asText()]
                ?: throw IOException("JsonParser: Unexpected enum value for EpubContentPositionTimelineWhitespaceBehavior: '$node'")
        }
    }
}
