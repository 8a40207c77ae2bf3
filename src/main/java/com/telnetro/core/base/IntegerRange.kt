/*
 * Carries an integer start and end to and from JSON: serialize writes both as number fields into
 * an object the caller opened, and parse requires both.
 */
package com.telnetro.core.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class IntegerRange(
    val start: Int,
    val end: Int,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("start")
        generator.writeNumber(this.start)
        generator.writeFieldName("end")
        generator.writeNumber(this.end)
    }

    companion object {
        fun parse(node: ObjectNode): IntegerRange {
            // asInt converts a numeric text such as "5" and yields 0 for a value it cannot
            // convert, so only a missing field throws.
            val start: Int = node.get("start")?.let { n -> n.asInt() }
            ?: throw IOException("JsonParser: Property missing when parsing IntegerRange: 'start'")
            val end: Int = node.get("end")?.let { n -> n.asInt() }
            ?: throw IOException("JsonParser: Property missing when parsing IntegerRange: 'end'")
            return IntegerRange(start = start, end = end)
        }
    }
}
