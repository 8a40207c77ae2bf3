/*
 * Groups the penalizer rules for fragmentation, orphans and widows and moves them between this
 * data class and Jackson JSON. serialize writes three array fields in a fixed order and wraps each
 * rule in its own object, because a rule writes only bare fields. The caller must already have
 * started the enclosing object. parse reads the same three fields from an object node and treats
 * each missing field as an empty list.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Every list defaults to empty, so an instance built with no arguments carries no rules.
 */
data class CustomCssValuePenalizerOptions(val fragmentation: List<CustomCssValuePenalizerRule> = listOf(), val orphans: List<CustomCssValuePenalizerRule> = listOf(), val widows: List<CustomCssValuePenalizerRule> = listOf()) {
    fun serialize(generator: JsonGenerator) {
        // All three keys are always written, so an empty list becomes [] rather than being
        // omitted; parse accepts both forms.
        generator.writeFieldName("fragmentation")
        generator.writeStartArray()
        for (entry in this.fragmentation) {
            // Each rule is bracketed here because CustomCssValuePenalizerRule.serialize emits only
            // field entries.
            generator.writeStartObject()
            entry.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("orphans")
        generator.writeStartArray()
        for (entry in this.orphans) {
            generator.writeStartObject()
            entry.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("widows")
        generator.writeStartArray()
        for (entry in this.widows) {
            generator.writeStartObject()
            entry.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }
    companion object {
        fun parse(node: ObjectNode): CustomCssValuePenalizerOptions {
            // A missing key makes get return null, which falls back to an empty list. An explicit
            // JSON null is a NullNode, not null, so it takes the false branch and iterates no
            // children, which also gives an empty list.
            val _fragmentation = node.get("fragmentation")
            val fragmentation = when (_fragmentation == null) {
                true -> listOf()
                false -> {
                    val output = mutableListOf<CustomCssValuePenalizerRule>()
                    // Iteration runs over the node's elements, so a scalar here yields no rules
                    // rather than an error.
                    for (child in _fragmentation) {
                        // Each element must be an object; for example "fragmentation": [3] throws
                        // IOException that names the offending child.
                        if (child !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing CustomCssValuePenalizerRule. Actual: $child")
                        }
                        output.add(CustomCssValuePenalizerRule.parse(child))
                    }
                    output
                }
            }
            // Orphans and widows repeat the same missing-or-present handling used for
            // fragmentation.
            val _orphans = node.get("orphans")
            val orphans = when (_orphans == null) {
                true -> listOf()
                false -> {
                    val output = mutableListOf<CustomCssValuePenalizerRule>()
                    for (child in _orphans) {
                        if (child !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing CustomCssValuePenalizerRule. Actual: $child")
                        }
                        output.add(CustomCssValuePenalizerRule.parse(child))
                    }
                    output
                }
            }
            val _widows = node.get("widows")
            val widows = when (_widows == null) {
                true -> listOf()
                false -> {
                    val output = mutableListOf<CustomCssValuePenalizerRule>()
                    for (child in _widows) {
                        if (child !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing CustomCssValuePenalizerRule. Actual: $child")
                        }
                        output.add(CustomCssValuePenalizerRule.parse(child))
                    }
                    output
                }
            }
            // The lists are passed in the constructor's order: fragmentation, orphans, widows.
            return CustomCssValuePenalizerOptions(fragmentation, orphans, widows)
        }
    }
}
