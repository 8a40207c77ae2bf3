/*
 * Models the notifications a native audio player receives as one sealed hierarchy, in which each
 * subclass pairs a fixed type string with a companion parse and a serialize override. Parse
 * rebuilds the subclass from a Jackson ObjectNode, and serialize writes it back. Parsing reads
 * only the subclass's own properties, looked up by name. Every serialize calls the base class
 * first and then appends its own fields. Neither side opens or closes the enclosing JSON object,
 * so serialize has to be called while the caller has an object open. A missing property raises
 * IOException, while a present value is coerced by Jackson's as* methods rather than type-checked.
 */
package com.telnetro.nativebridge.message.nativeaudioplayer

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Incoming native audio player notifications. Each subclass is sent with its own message type.
 */
public sealed class NativeAudioPlayerIncomingNotification(type: String) : NativeBridgeMessage(
    type=type
) {
    /**
     * Adds nothing to the base output, so the field-less subclasses, Pause and Play, write only
     * what NativeBridgeMessage.serialize writes.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    public class Pause: NativeAudioPlayerIncomingNotification(
        type="INativeAudioPlayerPauseNotification"
    ) {
        public companion object {
            /**
             * Ignores node because Pause has no payload, so any object, even one with extra
             * properties, yields a new Pause.
             */
            public fun parse(node: ObjectNode): Pause {
                return Pause()
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
    }

    public class Play: NativeAudioPlayerIncomingNotification(
        type="INativeAudioPlayerPlayNotification"
    ) {
        public companion object {
            public fun parse(node: ObjectNode): Play {
                return Play()
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
    }

    public class Seek(
        public val timelinePosition: SyncMediaTimelinePositionData,
        public val seekStateId: Int,
    ): NativeAudioPlayerIncomingNotification(
        type="INativeAudioPlayerSeekNotification"
    ) {
        public companion object {
            public fun parse(node: ObjectNode): Seek {
                // A missing key throws here, but a JSON null value is a NullNode rather than
                // Kotlin null, so it passes this check and is then rejected by the ObjectNode test
                // below.
                val timelinePositionNode = node.get("timelinePosition") ?: throw IOException("JsonParser: Property missing when parsing Seek: 'timelinePosition'")

                if (timelinePositionNode !is ObjectNode) { throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: ${timelinePositionNode}") }

                val timelinePosition = SyncMediaTimelinePositionData.parse(timelinePositionNode)

                val seekStateIdNode = node.get("seekStateId") ?: throw IOException("JsonParser: Property missing when parsing Seek: 'seekStateId'")
                // asInt coerces rather than validates: 7 or the string "7" gives 7, while
                // non-numeric text or null gives 0, so a malformed id becomes 0 without an error.
                val seekStateId = seekStateIdNode.asInt()

                return Seek(
                    timelinePosition = timelinePosition,
                    seekStateId = seekStateId
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelinePosition")
            // The nested position is bracketed here, so the position's own serialize call writes
            // its members inside this object.
            generator.writeStartObject()
            this.timelinePosition.serialize(generator)
            generator.writeEndObject()

            generator.writeFieldName("seekStateId")
            generator.writeNumber(this.seekStateId)
        }
    }

    public class SetMuted(
        public val muted: Boolean,
    ): NativeAudioPlayerIncomingNotification(
        type="INativeAudioPlayerSetMutedNotification"
    ) {
        public companion object {
            public fun parse(node: ObjectNode): SetMuted {
                val mutedNode = node.get("muted") ?: throw IOException("JsonParser: Property missing when parsing SetMuted: 'muted'")
                // asBoolean gives true for true or the string "true" and false for null or
                // unrecognised text, so only a missing key is reported as an error.
                val muted = mutedNode.asBoolean()

                return SetMuted(
                    muted = muted
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("muted")
            generator.writeBoolean(this.muted)
        }
    }

    public class SetPlaybackRate(
        public val playbackRate: Double,
    ): NativeAudioPlayerIncomingNotification(
        type="INativeAudioPlayerSetPlaybackRateNotification"
    ) {
        public companion object {
            public fun parse(node: ObjectNode): SetPlaybackRate {
                val playbackRateNode = node.get("playbackRate") ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRate: 'playbackRate'")
                // asDouble accepts numbers and numeric strings such as "1.5"; other text gives
                // 0.0, which is then passed on as the rate.
                val playbackRate = playbackRateNode.asDouble()

                return SetPlaybackRate(
                    playbackRate = playbackRate
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playbackRate")
            generator.writeNumber(this.playbackRate)
        }
    }

    public class SetVolume(
        public val volume: Double,
    ): NativeAudioPlayerIncomingNotification(
        type="INativeAudioPlayerSetVolumeNotification"
    ) {
        public companion object {
            public fun parse(node: ObjectNode): SetVolume {
                val volumeNode = node.get("volume") ?: throw IOException("JsonParser: Property missing when parsing SetVolume: 'volume'")
                // As with playbackRate there is no range check, so values such as -1.0 or 3.0 are
                // kept unchanged.
                val volume = volumeNode.asDouble()

                return SetVolume(
                    volume = volume
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("volume")
            generator.writeNumber(this.volume)
        }
    }

}
