/*
 * Pairs a comparator with a numeric threshold and moves them to and from JSON through Jackson.
 * serialize writes only the two fields, so the caller must open and close the enclosing object.
 * parse reads both fields from an object node and throws IOException when either is missing.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class CustomCssValuePenalizerNumericCondition(val comparator: CustomCssValuePenalizerNumericConditionComparator, val value: Double) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("comparator")
        this.comparator.serialize(generator)
        generator.writeFieldName("value")
        generator.writeNumber(this.value)
    }
    companion object {
        fun parse(node: ObjectNode): CustomCssValuePenalizerNumericCondition {
            val _comparator = node.get("comparator") ?: throw IOException("JsonParser: Property missing when parsing CustomCssValuePenalizerNumericCondition: 'comparator'")
            val comparator = CustomCssValuePenalizerNumericConditionComparator.parse(_comparator)
            val _value = node.get("value") ?: throw IOException("JsonParser: Property missing when parsing CustomCssValuePenalizerNumericCondition: 'value'")
            // A value that is present but not numeric is not rejected, because Jackson's asDouble
            // turns it into 0.0.
            val value = _value.asDouble()
            return CustomCssValuePenalizerNumericCondition(comparator, value)
        }
    }
}
