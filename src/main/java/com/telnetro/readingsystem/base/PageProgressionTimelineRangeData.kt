/*
 * Holds a start and an end position on a page progression timeline, and converts the pair to and
 * from JSON as two nested objects, each filled by PageProgressionTimelinePositionData.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class PageProgressionTimelineRangeData(
    val start: PageProgressionTimelinePositionData,
    val end: PageProgressionTimelinePositionData,
) {
    /**
     * With start 2 and end 5 this writes "start": {"pageIndex": 2}, "end": {"pageIndex": 5}. The
     * caller supplies the outer braces.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("start")
        generator.writeStartObject()
        this.start.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("end")
        generator.writeStartObject()
        this.end.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        fun parse(node: ObjectNode): PageProgressionTimelineRangeData {
            // An absent start throws a missing-property error. A start that is not an object, such
            // as a bare number, throws "Expected an object" instead. end below follows the same
            // rules.
            val start: PageProgressionTimelinePositionData = node.get("start")?.let { n -> (n as? ObjectNode)?.let { PageProgressionTimelinePositionData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: $n") }
            ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineRangeData: 'start'")
            val end: PageProgressionTimelinePositionData = node.get("end")?.let { n -> (n as? ObjectNode)?.let { PageProgressionTimelinePositionData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: $n") }
            ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineRangeData: 'end'")
            return PageProgressionTimelineRangeData(start = start, end = end)
        }
    }
}
