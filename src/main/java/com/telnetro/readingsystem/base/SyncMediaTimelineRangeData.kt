/*
 * Describes a span on the timeline by its end and start positions, each a
 * SyncMediaTimelinePositionData. parse checks that both properties exist and are JSON objects
 * before passing them to the position parser. serialize writes each position inside its own
 * start/end object pair. Both directions handle end before start, but field order in the input
 * does not matter, because parse looks properties up by name.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class SyncMediaTimelineRangeData(
    val end: SyncMediaTimelinePositionData, val start: SyncMediaTimelinePositionData
) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaTimelineRangeData {
            val end: SyncMediaTimelinePositionData
            val endNode = node["end"]
            if (endNode != null) {
                // A scalar such as 5 is rejected here, since the position parser needs an
                // ObjectNode.
                if (endNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: ${endNode}")
                }
                end = SyncMediaTimelinePositionData.parse(endNode)
            }
            else {
                throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineRangeData: 'end'")
            }

            val start: SyncMediaTimelinePositionData
            val startNode = node["start"]
            if (startNode != null) {
                if (startNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: ${startNode}")
                }
                start = SyncMediaTimelinePositionData.parse(startNode)
            }
            else {
                throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineRangeData: 'start'")
            }

            return SyncMediaTimelineRangeData(
                end, start
            )
        }
    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("end")
        generator.writeStartObject()
        end.serialize(generator)
        generator.writeEndObject()


        generator.writeFieldName("start")
        generator.writeStartObject()
        start.serialize(generator)
        generator.writeEndObject()
    }
}
