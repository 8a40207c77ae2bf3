/*
 * Carries a size with its unit to and from JSON, e.g. {"value":12.5,"unit":"PX"}: serialize writes
 * the number and lets LengthUnit write the unit string into an object the caller opened.
 */
package com.telnetro.core.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class Length(
    val value: Double,
    val unit: LengthUnit,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("value")
        generator.writeNumber(this.value)
        generator.writeFieldName("unit")
        this.unit.serialize(generator)
    }

    companion object {
        fun parse(node: ObjectNode): Length {
            val value: Double = node.get("value")?.let { n -> n.asDouble() }
            ?: throw IOException("JsonParser: Property missing when parsing Length: 'value'")
            // LengthUnit.parse throws IOException for an unknown unit such as "px", which fails
            // the whole Length.
            val unit: LengthUnit = node.get("unit")?.let { n -> LengthUnit.parse(n) }
            ?: throw IOException("JsonParser: Property missing when parsing Length: 'unit'")
            return Length(value = value, unit = unit)
        }
    }
}
