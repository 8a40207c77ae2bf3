/*
 * Lists how a numeric CSS condition compares with its threshold. Each constant is written to JSON
 * as its string value and read back by exact string match.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class CustomCssValuePenalizerNumericConditionComparator(val value: String) {
    EQUAL("EQUAL"),
    GREATER_THAN("GREATER_THAN"),
    LESS_THAN("LESS_THAN");
    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }
    companion object {
        /**
         * Built lazily on the first parse and then reused; it maps each constant's string value to
         * that constant.
         */
        private val valueMapper: Map<String, CustomCssValuePenalizerNumericConditionComparator> by lazy {
            val valueMapperDict = mutableMapOf<String, CustomCssValuePenalizerNumericConditionComparator>()
            for (entry in CustomCssValuePenalizerNumericConditionComparator.values()) {
                valueMapperDict[entry.value] = entry
            }
            valueMapperDict
        }
        fun parse(node: JsonNode): CustomCssValuePenalizerNumericConditionComparator {
            // Matching is exact and case-sensitive, so "equal" or a number node such as 1 throws
            // IOException that shows the node.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for CustomCssValuePenalizerNumericConditionComparator: '$node'")
        }
    }
}
