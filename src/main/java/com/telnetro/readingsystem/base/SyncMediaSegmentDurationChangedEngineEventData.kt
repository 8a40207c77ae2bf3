/*
 * Event data reporting that a sync media segment's duration changed. It carries the segment index
 * and the old and new durations in milliseconds, on top of the shared SyncMediaEngineEventData
 * fields. serialize lets the superclass write first, then appends newDurationMs, oldDurationMs and
 * segmentIndex. parse reads the base properties, then these three, and builds the instance
 * positionally. objectType is the only optional property and falls back to
 * SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT. Any other missing property, or a timeline position
 * that is not an object, raises IOException.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class SyncMediaSegmentDurationChangedEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT,
    type: EngineEventDataType,
    approximateElapsedTimeMs: Int,
    syncMediaTimelinePosition: SyncMediaTimelinePositionData,
    val newDurationMs: Int,
    val oldDurationMs: Int,
    val segmentIndex: Int
) : SyncMediaEngineEventData(objectType, type, approximateElapsedTimeMs, syncMediaTimelinePosition) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // The superclass fields come first, so the three duration fields follow them in the same
        // open object.
        super.serialize(generator)

        generator.writeFieldName("newDurationMs")
        // The two durations are not compared: with old 4000 and new 3500, both are written as
        // given, and equal values are written too.
        generator.writeNumber(newDurationMs)

        generator.writeFieldName("oldDurationMs")
        generator.writeNumber(oldDurationMs)

        generator.writeFieldName("segmentIndex")
        generator.writeNumber(segmentIndex)

    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaSegmentDurationChangedEngineEventData {
            // Only an absent key takes the fallback below. An explicit JSON null is a NullNode and
            // is passed to EngineEventDataObjectType.parse.
            val objectType = node.get("objectType")

            // A missing objectType falls back to this event's own type
            val parsedObjectType = if (objectType != null) EngineEventDataObjectType.parse(objectType) else EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT

            val type = node.get("type") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'type'")

            val parsedType = EngineEventDataType.parse(type)

            val approximateElapsedTimeMs = node.get("approximateElapsedTimeMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'approximateElapsedTimeMs'")

            val parsedApproximateElapsedTimeMs = approximateElapsedTimeMs.asInt()

            val syncMediaTimelinePosition = node.get("syncMediaTimelinePosition") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'syncMediaTimelinePosition'")

            val parsedSyncMediaTimelinePosition: SyncMediaTimelinePositionData

            if (syncMediaTimelinePosition is ObjectNode) {
                parsedSyncMediaTimelinePosition = SyncMediaTimelinePositionData.parse(syncMediaTimelinePosition)
            } else {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $syncMediaTimelinePosition")
            }

            val newDurationMs = node.get("newDurationMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'newDurationMs'")

            // asInt truncates fractional input, so 1500.7 becomes 1500; a value that cannot be
            // converted becomes 0.
            val parsedNewDurationMs = newDurationMs.asInt()

            val oldDurationMs = node.get("oldDurationMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'oldDurationMs'")

            val parsedOldDurationMs = oldDurationMs.asInt()

            val segmentIndex = node.get("segmentIndex") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'segmentIndex'")

            val parsedSegmentIndex = segmentIndex.asInt()

            // newDurationMs and oldDurationMs are both Int and sit next to each other, so swapping
            // these arguments would compile yet invert the reported change.
            return SyncMediaSegmentDurationChangedEngineEventData(parsedObjectType, parsedType, parsedApproximateElapsedTimeMs, parsedSyncMediaTimelinePosition, parsedNewDurationMs, parsedOldDurationMs, parsedSegmentIndex)
        }
    }
}
