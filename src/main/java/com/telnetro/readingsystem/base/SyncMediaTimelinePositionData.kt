/*
 * Holds a point on the timeline as a segment index plus a millisecond offset inside that segment,
 * and converts it to and from JSON. parse requires both properties. serialize writes them as bare
 * fields into an object the caller has opened. For example, {"segmentIndex": 2,
 * "offsetWithinSegmentMs": 1500} parses to (2, 1500) and serializes back to the same two fields.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class SyncMediaTimelinePositionData(
    val segmentIndex: Int, val offsetWithinSegmentMs: Int
) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaTimelinePositionData {
            val segmentIndex: Int
            val segmentIndexNode = node["segmentIndex"]
            if (segmentIndexNode != null) {
                // asInt yields 0 for a non-numeric value or a JSON null instead of failing.
                segmentIndex = segmentIndexNode.asInt()
            }
            else {
                throw IOException("JsonParser: Property missing when parsing SyncMediaTimelinePositionData: 'segmentIndex'")
            }

            val offsetWithinSegmentMs: Int
            val offsetWithinSegmentMsNode = node["offsetWithinSegmentMs"]
            if (offsetWithinSegmentMsNode != null) {
                offsetWithinSegmentMs = offsetWithinSegmentMsNode.asInt()
            }
            else {
                throw IOException("JsonParser: Property missing when parsing SyncMediaTimelinePositionData: 'offsetWithinSegmentMs'")
            }

            return SyncMediaTimelinePositionData(
                segmentIndex, offsetWithinSegmentMs
            )
        }
    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("segmentIndex")
        generator.writeNumber(segmentIndex)

        generator.writeFieldName("offsetWithinSegmentMs")
        generator.writeNumber(offsetWithinSegmentMs)
    }
}
