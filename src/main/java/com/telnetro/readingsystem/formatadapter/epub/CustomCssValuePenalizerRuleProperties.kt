package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

/**
 * The name of a CSS property that the rule looks at; written as a single string.
 */
data class CustomCssValuePenalizerRuleProperties(val value: String) {
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        fun parse(node: JsonNode): CustomCssValuePenalizerRuleProperties = CustomCssValuePenalizerRuleProperties(node.asText())
    }
}
