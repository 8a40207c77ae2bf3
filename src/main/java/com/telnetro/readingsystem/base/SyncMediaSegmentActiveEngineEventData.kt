/*
 * Event data for a sync media segment becoming active. It adds the segment index and the segment's
 * targets to the fields of SyncMediaEngineEventData. serialize lets the superclass write first,
 * then appends segmentIndex and a targets array in which each target is its own object. parse
 * mirrors this: it reads objectType, type, approximateElapsedTimeMs and syncMediaTimelinePosition
 * for the base, then segmentIndex and targets, and hands them positionally to the constructor.
 * objectType is the only optional property. Any other missing property, a non-object timeline
 * position or a non-object target raises IOException.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The objectType default only applies to direct construction; parse passes whatever objectType the
 * JSON carries, so a parsed instance may hold a different value.
 */
class SyncMediaSegmentActiveEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT,
    type: EngineEventDataType,
    approximateElapsedTimeMs: Int,
    syncMediaTimelinePosition: SyncMediaTimelinePositionData,
    val segmentIndex: Int,
    val targets: List<SyncMediaSegmentTargetData>
) : SyncMediaEngineEventData(objectType, type, approximateElapsedTimeMs, syncMediaTimelinePosition) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // The superclass output comes first, so its fields precede segmentIndex and targets inside
        // the same open object.
        super.serialize(generator)

        generator.writeFieldName("segmentIndex")
        generator.writeNumber(segmentIndex)

        generator.writeFieldName("targets")
        generator.writeStartArray()
        // Each target writes only its fields, so it is wrapped in its own object here; an empty
        // list writes "[]".
        targets.forEach {
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()

    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaSegmentActiveEngineEventData {
            val objectType = node.get("objectType")

            // A missing objectType falls back to this event's own type
            val parsedObjectType = if (objectType != null) EngineEventDataObjectType.parse(objectType) else EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT

            val type = node.get("type") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'type'")

            val parsedType = EngineEventDataType.parse(type)

            val approximateElapsedTimeMs = node.get("approximateElapsedTimeMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'approximateElapsedTimeMs'")

            val parsedApproximateElapsedTimeMs = approximateElapsedTimeMs.asInt()

            val syncMediaTimelinePosition = node.get("syncMediaTimelinePosition") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'syncMediaTimelinePosition'")

            val parsedSyncMediaTimelinePosition: SyncMediaTimelinePositionData

            if (syncMediaTimelinePosition is ObjectNode) {
                parsedSyncMediaTimelinePosition = SyncMediaTimelinePositionData.parse(syncMediaTimelinePosition)
            } else {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $syncMediaTimelinePosition")
            }

            // segmentIndex goes through asInt, so a value that cannot be converted becomes 0
            // rather than failing.
            val segmentIndex = node.get("segmentIndex") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'segmentIndex'")

            val parsedSegmentIndex = segmentIndex.asInt()

            val targets = node.get("targets") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'targets'")

            // map walks the node's elements. A scalar has no elements, so a "targets" number or
            // string parses as an empty list rather than throwing.
            val parsedTargets = targets.map {
                if (it is ObjectNode) {
                    SyncMediaSegmentTargetData.parse(it)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaSegmentTargetData. Actual: $it")
                }
            }

            // Arguments are positional and must match the constructor order: objectType, type,
            // elapsed time, position, segmentIndex, targets.
            return SyncMediaSegmentActiveEngineEventData(parsedObjectType, parsedType, parsedApproximateElapsedTimeMs, parsedSyncMediaTimelinePosition, parsedSegmentIndex, parsedTargets)
        }
    }
}
