/*
 * Describes one penalizer rule: a penalty, the properties it targets, and optionally a numeric
 * condition and a list of string values, with Jackson conversion in both directions. serialize
 * writes only field entries, so the caller, such as CustomCssValuePenalizerOptions, supplies the
 * surrounding object. Optional fields are left out when null, and parse maps their absence back to
 * null, so null and an empty list stay distinct.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class CustomCssValuePenalizerRule(val numericValueCondition: CustomCssValuePenalizerNumericCondition? = null, val penalty: Int, val properties: List<CustomCssValuePenalizerRuleProperties>, val values: List<String>? = null) {
    fun serialize(generator: JsonGenerator) {
        // The nested condition gets its own object here because its serialize writes only its two
        // fields.
        if (this.numericValueCondition != null) {
            generator.writeFieldName("numericValueCondition")
            generator.writeStartObject()
            this.numericValueCondition.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeFieldName("penalty")
        generator.writeNumber(this.penalty)
        // The properties array is always written, even when empty, because parse requires the key.
        generator.writeFieldName("properties")
        generator.writeStartArray()
        for (entry in this.properties) {
            entry.serialize(generator)
        }
        generator.writeEndArray()
        if (this.values != null) {
            generator.writeFieldName("values")
            generator.writeStartArray()
            for (entry in this.values) {
                generator.writeString(entry)
            }
            generator.writeEndArray()
        }
    }
    companion object {
        fun parse(node: ObjectNode): CustomCssValuePenalizerRule {
            val _numericValueCondition = node.get("numericValueCondition")
            val numericValueCondition = when (_numericValueCondition == null) {
                true -> null
                false -> {
                    // A condition that is present but not an object, such as a number, is rejected
                    // rather than ignored.
                    if (_numericValueCondition !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing CustomCssValuePenalizerNumericCondition. Actual: $_numericValueCondition")
                    }
                    CustomCssValuePenalizerNumericCondition.parse(_numericValueCondition)
                }
            }
            val _penalty = node.get("penalty") ?: throw IOException("JsonParser: Property missing when parsing CustomCssValuePenalizerRule: 'penalty'")
            // The key is required, but asInt is lenient: a non-numeric value such as "high"
            // becomes 0.
            val penalty = _penalty.asInt()
            val _properties = node.get("properties") ?: throw IOException("JsonParser: Property missing when parsing CustomCssValuePenalizerRule: 'properties'")
            val properties = mutableListOf<CustomCssValuePenalizerRuleProperties>()
            // Each child goes to the properties parser as it is, with no type check here.
            for (child in _properties) {
                properties.add(CustomCssValuePenalizerRuleProperties.parse(child))
            }
            val _values = node.get("values")
            // Present values are read with asText, so a number 12 becomes the string "12".
            val values = when (_values == null) {
                true -> null
                false -> {
                    val output = mutableListOf<String>()
                    for (child in _values) {
                        output.add(child.asText())
                    }
                    output
                }
            }
            return CustomCssValuePenalizerRule(numericValueCondition, penalty, properties, values)
        }
    }
}
