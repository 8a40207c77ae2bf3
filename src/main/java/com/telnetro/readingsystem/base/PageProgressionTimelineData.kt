/*
 * Snapshots a page progression timeline, with its type, page count and visible range, and converts
 * it to and from Jackson JSON. serialize writes the three fields into an object the caller opens
 * and nests the range as its own object. parse reverses this and requires all three keys, throwing
 * IOException for any that is missing.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

public data class PageProgressionTimelineData(
    /**
     * The identifier for the type of timeline that is currently used by the page progression timeline.
     */
    public val timelineType: PageProgressionTimelineType,
    /**
     * The total number of pages registered for the entire timeline.
     */
    public val totalNumberOfPages: Int,
    /**
     * The range of the page progression timeline that's currently visible in the reading system's container.
     */
    public val visibleTimelineRange: PageProgressionTimelineRangeData,
) {
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {

        generator.writeFieldName("timelineType")
        // timelineType is written without braces, so its own serialize must supply the whole value
        // after the field name.
        this.timelineType.serialize(generator)
        generator.writeFieldName("totalNumberOfPages")
        generator.writeNumber(this.totalNumberOfPages)
        // Braces are opened and closed here, so the range's serialize only writes the fields
        // between them; parse expects the same object shape back.
        generator.writeFieldName("visibleTimelineRange")
        generator.writeStartObject()
        this.visibleTimelineRange.serialize(generator)
        generator.writeEndObject()
    }
    
    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): PageProgressionTimelineData {
            val timelineType = PageProgressionTimelineType.parse(
                node.get("timelineType") ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineData: 'timelineType'")
            )
            // asInt does no type check, so a non-numeric value becomes 0 rather than an error.
            val totalNumberOfPages = (
                node.get("totalNumberOfPages") ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineData: 'totalNumberOfPages'")
            ).asInt()
            // The range must be present and an object; a JSON null or a scalar throws, with the
            // offending node in the message.
            val visibleTimelineRange = PageProgressionTimelineRangeData.parse(
                (node.get("visibleTimelineRange") ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineData: 'visibleTimelineRange'")) as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelineRangeData. Actual: " + node.get("visibleTimelineRange"))
            )
            return PageProgressionTimelineData(timelineType = timelineType, totalNumberOfPages = totalNumberOfPages, visibleTimelineRange = visibleTimelineRange)
        }
    }
}
