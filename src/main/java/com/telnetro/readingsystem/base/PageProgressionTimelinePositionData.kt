/*
 * Holds one position on a page progression timeline as a page index, and converts it to and from
 * JSON.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class PageProgressionTimelinePositionData(
    val pageIndex: Int,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("pageIndex")
        generator.writeNumber(this.pageIndex)
    }

    companion object {
        fun parse(node: ObjectNode): PageProgressionTimelinePositionData {
            // Only an absent field throws. asInt converts other values, so 3.7 reads as 3, "12" as
            // 12, and a non-numeric string as 0.
            val pageIndex: Int = node.get("pageIndex")?.let { n -> n.asInt() }
            ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelinePositionData: 'pageIndex'")
            return PageProgressionTimelinePositionData(pageIndex = pageIndex)
        }
    }
}
