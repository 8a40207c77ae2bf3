/*
 * Models the notifications a native audio player sends out as a sealed hierarchy, in which each
 * subclass pairs a fixed type string with a companion parse and a serialize override. Parse
 * rebuilds the subclass from a Jackson ObjectNode, and serialize writes it after the base class's
 * output. Parsers look properties up by name and throw IOException naming the first missing one.
 * Present values are coerced through Jackson's as* methods, while the timeline position and the
 * error type are handed to their own parse and serialize methods.
 */
package com.telnetro.nativebridge.message.nativeaudioplayer

import serialization.JsonWriterHelpers.LocationFieldWriter
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaPlayerErrorType
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Outgoing native audio player notifications. Each subclass is sent with its own message type.
 */
public sealed class NativeAudioPlayerOutgoingNotification(type: String) : NativeBridgeMessage(
    type=type
) {
    /**
     * Adds nothing to the base output, so RuntimePaused, which has no fields, writes only what
     * NativeBridgeMessage.serialize writes.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Signals that the duration of a segment changed.
     * @property segmentIndex The index of the segment whose duration changed.
     * @property newDurationMs The new duration in milliseconds.
     */
    public class DurationChanged(
        public val segmentIndex: Int,
        public val newDurationMs: Int,
    ): NativeAudioPlayerOutgoingNotification(
        type="INativeAudioPlayerDurationChangedNotification"
    ) {
        public companion object {
            public fun parse(node: ObjectNode): DurationChanged {
                // asInt turns non-numeric text or JSON null into 0, so a malformed index reads as
                // segment 0 rather than failing.
                val segmentIndexNode = node.get("segmentIndex") ?: throw IOException("JsonParser: Property missing when parsing DurationChanged: 'segmentIndex'")
                val segmentIndex = segmentIndexNode.asInt()

                val newDurationMsNode = node.get("newDurationMs") ?: throw IOException("JsonParser: Property missing when parsing DurationChanged: 'newDurationMs'")
                // There is no sign or range check, so a negative value such as -5 is kept as -5.
                val newDurationMs = newDurationMsNode.asInt()

                return DurationChanged(
                    segmentIndex = segmentIndex,
                    newDurationMs = newDurationMs
                )
            }
        }

        /**
         * Fields are written in the order parse reads them, but parse looks them up by name, so a
         * round trip does not depend on that order.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("segmentIndex")
            generator.writeNumber(this.segmentIndex)

            generator.writeFieldName("newDurationMs")
            generator.writeNumber(this.newDurationMs)
        }
    }

    /**
     * Signals that the audio player encountered an error.
     * @property segmentIndex The index of the segment the error relates to.
     * @property errorType The error type.
     * @property error The error message.
     * @property paused Whether the audio player is paused.
     */
    public class Error(
        public val segmentIndex: Int,
        public val errorType: SyncMediaPlayerErrorType,
        public val error: String,
        public val paused: Boolean,
    ): NativeAudioPlayerOutgoingNotification(
        type="INativeAudioPlayerErrorNotification"
    ) {
        public companion object {
            /**
             * Reads the four properties in declaration order, and the first missing one aborts
             * with an IOException naming it, so later properties are not examined.
             */
            public fun parse(node: ObjectNode): Error {
                val segmentIndexNode = node.get("segmentIndex") ?: throw IOException("JsonParser: Property missing when parsing Error: 'segmentIndex'")
                val segmentIndex = segmentIndexNode.asInt()

                val errorTypeNode = node.get("errorType") ?: throw IOException("JsonParser: Property missing when parsing Error: 'errorType'")
                // The raw node is passed on without an object check, unlike the timeline position
                // in PositionChanged, so checking its shape is left to
                // SyncMediaPlayerErrorType.parse.
                val errorType = SyncMediaPlayerErrorType.parse(errorTypeNode)

                val errorNode = node.get("error") ?: throw IOException("JsonParser: Property missing when parsing Error: 'error'")
                // asText returns the text of a string node and a textual form of a number or
                // boolean, so an error given as 404 becomes "404".
                val error = errorNode.asText()

                val pausedNode = node.get("paused") ?: throw IOException("JsonParser: Property missing when parsing Error: 'paused'")
                val paused = pausedNode.asBoolean()

                return Error(segmentIndex = segmentIndex, errorType = errorType, error = error, paused = paused)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("segmentIndex")
            generator.writeNumber(this.segmentIndex)

            generator.writeFieldName("errorType")
            // Only the field name is written here, so the error type's own serialize has to emit
            // the value to complete the field.
            this.errorType.serialize(generator)

            generator.writeFieldName("error")
            generator.writeString(this.error)

            generator.writeFieldName("paused")
            generator.writeBoolean(this.paused)
        }
    }

    /**
     * Signals that the audio player reports a new position.
     * @property seekStateId The seek state id.
     * @property timelinePosition The new timeline position.
     */
    public class PositionChanged(
        public val seekStateId: Int,
        public val timelinePosition: SyncMediaTimelinePositionData,
    ): NativeAudioPlayerOutgoingNotification(
        type="INativeAudioPlayerPositionChangedNotification"
    ) {
        public companion object {
            public fun parse(node: ObjectNode): PositionChanged {
                // A JSON null seekStateId passes this lookup because it is a NullNode, and asInt
                // then yields 0.
                val seekStateIdNode = node.get("seekStateId") ?: throw IOException("JsonParser: Property missing when parsing PositionChanged: 'seekStateId'")
                val seekStateId = seekStateIdNode.asInt()

                val timelinePositionNode = node.get("timelinePosition") ?: throw IOException("JsonParser: Property missing when parsing PositionChanged: 'timelinePosition'")

                // Unlike Error's errorType, the position has to be a JSON object before it is
                // passed on; an array or scalar is rejected, with its text in the message.
                if (timelinePositionNode !is ObjectNode) { throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: ${timelinePositionNode}") }

                val timelinePosition = SyncMediaTimelinePositionData.parse(timelinePositionNode)

                return PositionChanged(
                    seekStateId = seekStateId,
                    timelinePosition = timelinePosition
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("seekStateId")
            LocationFieldWriter.writeNumber(generator, this.seekStateId, "timelinePosition")
            this.timelinePosition.serialize(generator)
            generator.writeEndObject()
        }
    }

    public class Ready(
        public val seekStateId: Int,
    ): NativeAudioPlayerOutgoingNotification(
        type="INativeAudioPlayerReadyNotification"
    ) {
        public companion object {
            public fun parse(node: ObjectNode): Ready {
                val seekStateIdNode = node.get("seekStateId") ?: throw IOException("JsonParser: Property missing when parsing Ready: 'seekStateId'")
                // Uses the same coercion as the other ids: "12" gives 12 and non-numeric text
                // gives 0.
                val seekStateId = seekStateIdNode.asInt()

                return Ready(
                    seekStateId = seekStateId
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("seekStateId")
            // Written as a plain numeric field, which parse reads back by name.
            generator.writeNumber(this.seekStateId)
        }
    }

    public class RuntimePaused: NativeAudioPlayerOutgoingNotification(
        type="INativeAudioPlayerRuntimePausedNotification"
    ) {
        public companion object {
            public fun parse(node: ObjectNode): RuntimePaused {
                // Ignores node, so any object produces a new RuntimePaused.
                return RuntimePaused()
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
    }

    public class Waiting(
        public val seekStateId: Int,
    ): NativeAudioPlayerOutgoingNotification(
        type="INativeAudioPlayerWaitingNotification"
    ) {
        public companion object {
            public fun parse(node: ObjectNode): Waiting {
                val seekStateIdNode = node.get("seekStateId") ?: throw IOException("JsonParser: Property missing when parsing Waiting: 'seekStateId'")
                // A JSON null or non-numeric value here becomes 0 rather than raising an
                // IOException.
                val seekStateId = seekStateIdNode.asInt()

                return Waiting(
                    seekStateId = seekStateId
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("seekStateId")
            generator.writeNumber(this.seekStateId)
        }
    }

}
