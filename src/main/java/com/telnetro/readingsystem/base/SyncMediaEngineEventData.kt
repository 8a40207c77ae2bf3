/*
 * Carries a synchronised-media engine event as JSON, adding an approximate elapsed time and a
 * timeline position to the base event data. serialize writes these two fields after the base
 * fields, inside an object the caller has already opened. The companion parse reads the same keys
 * back, so key names in both methods must stay in step. SyncMediaErrorEngineEventData builds on
 * this by calling super.serialize first.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

open class SyncMediaEngineEventData(

    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_ENGINE_EVENT,
    type: EngineEventDataType,
    val approximateElapsedTimeMs: Int,
    val syncMediaTimelinePosition: SyncMediaTimelinePositionData

) : EngineEventData (

    objectType,
    type

) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Base fields go first, and no braces are written here, so the generator must already be
        // inside an object.
        super.serialize(generator)

        // approximateElapsedTimeMs: number;
        generator.writeFieldName("approximateElapsedTimeMs")
        generator.writeNumber(this.approximateElapsedTimeMs)

        // syncMediaTimelinePosition: SyncMediaTimelinePositionData;
        generator.writeFieldName("syncMediaTimelinePosition")
        // Opening a nested object makes the position's fields land under this key instead of
        // mixing into the event object.
        generator.writeStartObject()
        this.syncMediaTimelinePosition.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        /**
         * When objectType is absent it falls back to the sync-media default, while type, elapsed
         * time and position are required and throw IOException when missing. An explicit JSON null
         * for approximateElapsedTimeMs still counts as present, and Jackson's asInt turns it into
         * 0.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaEngineEventData {

            // objectType: EngineEventDataObjectType;
            val objectType = (node.get("objectType")?.let { EngineEventDataObjectType.parse(it) })
                ?: EngineEventDataObjectType.SYNC_MEDIA_ENGINE_EVENT

            // type: EngineEventDataType;
            val type = node.get("type")?.let { EngineEventDataType.parse(it) }
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventData: 'type'")

            // approximateElapsedTimeMs: number;
            val approximateElapsedTimeMs = node.get("approximateElapsedTimeMs")?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventData: 'approximateElapsedTimeMs'")

            // syncMediaTimelinePosition: SyncMediaTimelinePositionData;
            val syncMediaTimelinePosition = node.get("syncMediaTimelinePosition")?.let {
                if (it is ObjectNode) {
                    SyncMediaTimelinePositionData.parse(it)
                }
                else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $it")
                }
            }
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventData: 'syncMediaTimelinePosition'")

            return SyncMediaEngineEventData(

                objectType,
                type,
                approximateElapsedTimeMs,
                syncMediaTimelinePosition

            )
        }
    }
}
