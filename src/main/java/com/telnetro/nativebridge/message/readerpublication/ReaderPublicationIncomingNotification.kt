/*
 * Defines the notifications in this group: progress while a content-position timeline or a sync
 * media timeline is being built, and a change in a publication's storage. Each subclass passes its
 * type string to NativeBridgeMessage, appends its own fields in serialize after the base fields,
 * and offers a parse that rebuilds it from an ObjectNode. serialize writes only fields, so the
 * caller must already have opened the enclosing JSON object. Nested values get their own start and
 * end object calls here.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.PublicationStorageChangedEngineEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

sealed class ReaderPublicationIncomingNotification(
    type: String
) : NativeBridgeMessage(type) {
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class ContentPositionTimelineCreateProgress(
        val timelineId: Int,

        /**
         * The progress of the timeline creation.
         */
        val progress: Double
    ) : ReaderPublicationIncomingNotification("IReaderPublicationContentPositionTimelineCreateProgressNotification") {
        /**
         * Writes timelineId as an int and progress as a double under the same keys that parse
         * reads back.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("timelineId")
            generator.writeNumber(this.timelineId)
            generator.writeFieldName("progress")
            generator.writeNumber(this.progress)
        }

        companion object {
            fun parse(node: ObjectNode): ContentPositionTimelineCreateProgress {
                val timelineId = node.get("timelineId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing ContentPositionTimelineCreateProgress: 'timelineId'")
                // A missing key throws, but a progress value that is present and non-numeric
                // becomes 0.0 through asDouble instead of failing.
                val progress = node.get("progress")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing ContentPositionTimelineCreateProgress: 'progress'")

                return ContentPositionTimelineCreateProgress(timelineId, progress)
            }
        }
    }

    class StorageChanged(
        val publicationId: Int,
        val event: PublicationStorageChangedEngineEventData
    ) : ReaderPublicationIncomingNotification("IReaderPublicationStorageChangedNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)
            generator.writeFieldName("event")

            // The nested event's serialize emits only fields, so the object braces are written
            // here. Without them, the event's fields would land directly in the notification
            // object after a dangling field name.
            generator.writeStartObject()
            this.event.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): StorageChanged {
                val publicationId = node.get("publicationId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing StorageChanged: 'publicationId'")
                // An event that is present but not a JSON object, such as a string or an array,
                // throws its own IOException before PublicationStorageChangedEngineEventData.parse
                // is called. Any exception from that parse is not caught here and reaches the
                // caller.
                val event = node.get("event")?.let {
                    if (it !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing PublicationStorageChangedEngineEventData. Actual: $it")
                    }
                    PublicationStorageChangedEngineEventData.parse(it)
                } ?: throw IOException("JsonParser: Property missing when parsing StorageChanged: 'event'")

                return StorageChanged(publicationId, event)
            }
        }
    }

    class SyncMediaTimelineCreateProgress(
        val syncMediaTimelineId: Int,

        /**
         * The progress of the timeline creation.
         */
        val progress: Double
    ) : ReaderPublicationIncomingNotification("IReaderPublicationSyncMediaTimelineCreateProgressNotification") {
        /**
         * Same layout as ContentPositionTimelineCreateProgress, except that the id is written
         * under the key syncMediaTimelineId.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("syncMediaTimelineId")
            generator.writeNumber(this.syncMediaTimelineId)
            generator.writeFieldName("progress")
            generator.writeNumber(this.progress)
        }

        companion object {
            fun parse(node: ObjectNode): SyncMediaTimelineCreateProgress {
                val syncMediaTimelineId = node.get("syncMediaTimelineId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineCreateProgress: 'syncMediaTimelineId'")
                val progress = node.get("progress")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineCreateProgress: 'progress'")

                return SyncMediaTimelineCreateProgress(syncMediaTimelineId, progress)
            }
        }
    }
}
