/*
 * Extends the sync-media engine event with error details: the error text, an optional message, a
 * typed error kind, whether playback is paused and the segment index. serialize calls the parent's
 * serialize, so elapsed time and timeline position come before the error fields, all inside one
 * object the caller opens. parse does not delegate to the parent's parse. It re-reads the shared
 * keys itself so it can build this subclass and report its own missing-property messages, and it
 * defaults objectType to the error-event type.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class SyncMediaErrorEngineEventData(

    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_ERROR_ENGINE_EVENT,
    type: EngineEventDataType,
    approximateElapsedTimeMs: Int,
    syncMediaTimelinePosition: SyncMediaTimelinePositionData,
    val error: String,
    val errorMessage: String?,
    val errorType: SyncMediaPlayerErrorType,
    val paused: Boolean,
    val segmentIndex: Int

) : SyncMediaEngineEventData (

    objectType,
    type,
    approximateElapsedTimeMs,
    syncMediaTimelinePosition

) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

        // error: string;
        generator.writeFieldName("error")
        generator.writeString(this.error)

        // errorMessage: string|null;
        if (this.errorMessage != null) {
            generator.writeFieldName("errorMessage")
            generator.writeString(this.errorMessage)
        }
        else {
            generator.writeNullField("errorMessage")
        }

        // errorType: SyncMediaPlayerErrorType;
        generator.writeFieldName("errorType")
        this.errorType.serialize(generator)

        // paused: boolean;
        generator.writeFieldName("paused")
        generator.writeBoolean(this.paused)

        // segmentIndex: number;
        generator.writeFieldName("segmentIndex")
        generator.writeNumber(this.segmentIndex)
    }

    companion object {
        /**
         * Required keys throw IOException when absent, and "missing" is judged by key presence
         * only. An explicit null for paused becomes false, and an explicit null for segmentIndex
         * becomes 0, through Jackson's asBoolean and asInt.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaErrorEngineEventData {

            // objectType: EngineEventDataObjectType;
            val objectType = (node.get("objectType")?.let { EngineEventDataObjectType.parse(it) })
                ?: EngineEventDataObjectType.SYNC_MEDIA_ERROR_ENGINE_EVENT

            // type: EngineEventDataType;
            val type = node.get("type")?.let { EngineEventDataType.parse(it) }
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'type'")

            // approximateElapsedTimeMs: number;
            val approximateElapsedTimeMs = node.get("approximateElapsedTimeMs")?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'approximateElapsedTimeMs'")

            // syncMediaTimelinePosition: SyncMediaTimelinePositionData;
            val syncMediaTimelinePosition = node.get("syncMediaTimelinePosition")?.let {
                if (it is ObjectNode) {
                    SyncMediaTimelinePositionData.parse(it)
                }
                else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $it")
                }
            }
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'syncMediaTimelinePosition'")

            // error: string;
            val error = node.get("error")?.asText()
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'error'")

            // errorMessage: string|null;
            val errorMessage = (node.get("errorMessage")
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'errorMessage'")).let {
                // errorMessage keeps presence apart from value: a missing key throws, but
                // "errorMessage": null gives a null message.
                if (it.isNull) {
                    null
                }
                else {
                    it.asText()
                }
            }

            // errorType: SyncMediaPlayerErrorType;
            val errorType = node.get("errorType")?.let { SyncMediaPlayerErrorType.parse(it) }
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'errorType'")

            // paused: boolean;
            val paused = node.get("paused")?.asBoolean()
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'paused'")

            // segmentIndex: number;
            val segmentIndex = node.get("segmentIndex")?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'segmentIndex'")

            // objectType is passed through as parsed, so an input that names another event type
            // keeps that value on the rebuilt object.
            return SyncMediaErrorEngineEventData(

                objectType,
                type,
                approximateElapsedTimeMs,
                syncMediaTimelinePosition,
                error,
                errorMessage,
                errorType,
                paused,
                segmentIndex

            )
        }
    }
}
