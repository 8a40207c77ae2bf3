package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Describes a CSS style rule that can be used to filter out DOM elements */
data class FragmentableElementsOptionStyleRule(
    /** A single CSS style property */
    val property: FragmentableElementsOptionStyleRuleProperty,
    /** A list of CSS style values to match, e.g., ["absolute", "relative"] */
    val values: List<String>
){
    /**
     * Writes the two fields without braces; FragmentableElementsOptions wraps each rule in its own
     * object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("property")
        // The property writes a single value, so it must follow this field name directly.
        this.property.serialize(generator)
        generator.writeFieldName("values")
        generator.writeStartArray()
        for (value in this.values) {
            generator.writeString(value)
        }
        generator.writeEndArray()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): FragmentableElementsOptionStyleRule {
            // Both keys are required and either one missing throws, unlike the optional lists of
            // FragmentableElementsOptions.
            val property = (node["property"])?.let { FragmentableElementsOptionStyleRuleProperty.parse(it) }
                ?: throw IOException("JsonParser: Property missing when parsing FragmentableElementsOptionStyleRule: 'property'");
            // Each element is read with asText, so a number such as 5 becomes "5".
            val values = (node["values"])?.map { it.asText() }
                ?: throw IOException("JsonParser: Property missing when parsing FragmentableElementsOptionStyleRule: 'values'");

            return FragmentableElementsOptionStyleRule(
                property = property,
                values = values,
            )
        }
    }
}
