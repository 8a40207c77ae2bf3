/*
 * Lists the page progression timeline types and maps each one to the JSON string it is written as
 * and parsed from.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class PageProgressionTimelineType(val value: String) {
    PAGES("PAGES"),
    SPREADS("SPREADS"),
    ;

    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        /**
         * Built once, from all enum values, on the first parse.
         */
        private val valueMapper: Map<String, PageProgressionTimelineType> by lazy { values().associateBy { it.value } }

        fun parse(node: JsonNode): PageProgressionTimelineType {
            // Exact, case-sensitive match: "PAGES" parses, while "pages" or a missing value throws
            // IOException.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for PageProgressionTimelineType: '${node}'")
        }
    }
}
