/*
 * Represents a sync media engine event that reports what playback is waiting on, extending
 * SyncMediaEngineEventData with two boolean flags. serialize lets the base class write its
 * inherited fields before it appends the flags. parse reads the inherited fields and the flags
 * from one flat ObjectNode, so both sides expect all the properties together in the same JSON
 * object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * objectType defaults to the waiting-event type, and parse uses the same fallback when the JSON
 * leaves it out, so building an instance in code and parsing JSON without that key give the same
 * objectType.
 */
public class SyncMediaWaitingEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_WAITING_ENGINE_EVENT,

    type: EngineEventDataType,

    approximateElapsedTimeMs: Int,

    syncMediaTimelinePosition: SyncMediaTimelinePositionData,

    public val waitingForMediaObjectRenderers: Boolean,

    public val waitingForReaderViewSynchronization: Boolean,
) : SyncMediaEngineEventData(
    objectType = objectType,
    type = type,
    approximateElapsedTimeMs = approximateElapsedTimeMs,
    syncMediaTimelinePosition = syncMediaTimelinePosition,
) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Calling the base first puts the inherited fields ahead of the two flags in the output;
        // without this call only the flags would be written.
        super.serialize(generator)

        generator.writeFieldName("waitingForMediaObjectRenderers")
        generator.writeBoolean(waitingForMediaObjectRenderers)

        generator.writeFieldName("waitingForReaderViewSynchronization")
        generator.writeBoolean(waitingForReaderViewSynchronization)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): SyncMediaWaitingEngineEventData {
            val objectTypeNode = node["objectType"]
            // Only objectType is optional here; each of the other keys below throws an IOException
            // when it is missing.
            val objectType = if (objectTypeNode == null) EngineEventDataObjectType.SYNC_MEDIA_WAITING_ENGINE_EVENT else EngineEventDataObjectType.parse(objectTypeNode)
            val typeNode = node["type"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'type'")
            val type = EngineEventDataType.parse(typeNode)
            val approximateElapsedTimeMsNode = node["approximateElapsedTimeMs"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'approximateElapsedTimeMs'")
            val approximateElapsedTimeMs = approximateElapsedTimeMsNode.asInt()
            val syncMediaTimelinePositionNode = node["syncMediaTimelinePosition"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'syncMediaTimelinePosition'")
            // SyncMediaTimelinePositionData.parse takes an ObjectNode, so an array, a scalar or a
            // JSON null here is rejected with an IOException that shows the actual node, instead
            // of failing on a cast.
            if (syncMediaTimelinePositionNode !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $syncMediaTimelinePositionNode")
            }
            val syncMediaTimelinePosition = SyncMediaTimelinePositionData.parse(syncMediaTimelinePositionNode)
            val waitingForMediaObjectRenderersNode = node["waitingForMediaObjectRenderers"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'waitingForMediaObjectRenderers'")
            // asBoolean never fails: Jackson turns any value it cannot read as a boolean into
            // false, so a malformed flag reads as not waiting.
            val waitingForMediaObjectRenderers = waitingForMediaObjectRenderersNode.asBoolean()
            val waitingForReaderViewSynchronizationNode = node["waitingForReaderViewSynchronization"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'waitingForReaderViewSynchronization'")
            val waitingForReaderViewSynchronization = waitingForReaderViewSynchronizationNode.asBoolean()
            return SyncMediaWaitingEngineEventData(
                objectType = objectType,
                type = type,
                approximateElapsedTimeMs = approximateElapsedTimeMs,
                syncMediaTimelinePosition = syncMediaTimelinePosition,
                waitingForMediaObjectRenderers = waitingForMediaObjectRenderers,
                waitingForReaderViewSynchronization = waitingForReaderViewSynchronization,
            )
        }
    }
}
