/*
 * Result of fetchRectsForVisibleContent: a required list of rects, written as an array of objects
 * and parsed back the same way.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class VisibleContentRectsResultData(
    val rects: List<VisibleContentRectData>,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("rects")
        generator.writeStartArray()
        for (item in this.rects) {
            // Item serialize writes fields only, so the start and end of each object are written
            // here.
            generator.writeStartObject()
            item.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    companion object {
        fun parse(node: ObjectNode): VisibleContentRectsResultData {
            // A missing 'rects' throws. JSON null is not an ArrayNode, so it throws 'Expected an
            // array'. Any element that is not an object throws as well. An empty array gives an
            // empty list.
            val rects: List<VisibleContentRectData> = node.get("rects")?.let { n -> (n as? ArrayNode ?: throw IOException("JsonParser: Expected an array when parsing VisibleContentRectsResultData. Actual: $n")).map { item -> (item as? ObjectNode)?.let { VisibleContentRectData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing VisibleContentRectData. Actual: $item") } }
            ?: throw IOException("JsonParser: Property missing when parsing VisibleContentRectsResultData: 'rects'")
            return VisibleContentRectsResultData(rects = rects)
        }
    }
}
