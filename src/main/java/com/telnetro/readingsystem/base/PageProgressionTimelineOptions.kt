/*
 * Holds the optional timeline type for a page progression timeline and converts it to and from
 * JSON. A null type writes no field, and parsing turns a missing or null timelineType into null.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class PageProgressionTimelineOptions(
    val timelineType: PageProgressionTimelineType? = null,
) {
    fun serialize(generator: JsonGenerator) {
        this.timelineType?.let { value ->
            generator.writeFieldName("timelineType")
            value.serialize(generator)
        }
    }

    companion object {
        fun parse(node: ObjectNode): PageProgressionTimelineOptions {
            // Any other value goes through PageProgressionTimelineType.parse, which throws
            // IOException for a string it does not know.
            val timelineType: PageProgressionTimelineType? = node.get("timelineType")?.takeUnless { it.isNull }?.let { n -> PageProgressionTimelineType.parse(n) }
            return PageProgressionTimelineOptions(timelineType = timelineType)
        }
    }
}
