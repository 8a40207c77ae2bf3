/*
 * Defines the messages that carry commands for one speech synthesizer, named by an integer id,
 * with one sealed subclass per command and a fixed type string handed to NativeBridgeMessage.
 * Writing goes through serialize: each subclass first lets the base class write its part and then
 * appends its own fields, so the caller must already have opened a JSON object and must close it
 * afterwards. Reading goes through each companion parse, which takes an already parsed ObjectNode,
 * looks fields up by name and throws IOException naming the class and the missing field.
 */
package com.telnetro.nativebridge.message.tts

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.TtsUtteranceData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class TtsIncomingNotification(type: String) : NativeBridgeMessage(type) {

    /**
     * Adds nothing to the base output; every subclass below calls it before writing its own
     * fields, so the base fields come first.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Carries only the synthesizer id; Play, Destroy and ClearAndPause share this shape and differ
     * only in the type string passed up.
     */
    class Pause(val ttsSynthesizerId: Int) : TtsIncomingNotification("ITtsPauseNotification") {

        /**
         * Writes no braces of its own: for a Pause with id 3, the output after the base fields is
         * just "ttsSynthesizerId":3, placed inside the object the caller opened.
         */
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
        }

        companion object {
            /**
             * Only absence is rejected, because node.get returns null just for a missing key; an
             * explicit JSON null or a non-numeric string still yields a node, and asInt falls back
             * to 0 for it, so {"ttsSynthesizerId":null} gives id 0 and {"ttsSynthesizerId":"12"}
             * gives 12.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Pause {
                val ttsSynthesizerId = node.get("ttsSynthesizerId")
                        ?: throw IOException("JsonParser: Property missing when parsing Pause: 'ttsSynthesizerId'")

                return Pause(
                        ttsSynthesizerId = ttsSynthesizerId.asInt()
                )
            }
        }
    }

    class Play(val ttsSynthesizerId: Int) : TtsIncomingNotification("ITtsPlayNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
        }

        companion object {
            /**
             * Same rules as Pause.parse: a missing id throws, and a non-numeric id becomes 0.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Play {
                val ttsSynthesizerId = node.get("ttsSynthesizerId")
                        ?: throw IOException("JsonParser: Property missing when parsing Play: 'ttsSynthesizerId'")

                return Play(
                        ttsSynthesizerId = ttsSynthesizerId.asInt()
                )
            }
        }
    }

    class SetPlaybackRate(val ttsSynthesizerId: Int, val playbackRate: Double) : TtsIncomingNotification("ITtsSetPlaybackRateNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            generator.writeFieldName("playbackRate")
            // writeNumber with a Double writes a JSON floating-point number, so a rate of 1
            // appears as 1.0.
            generator.writeNumber(playbackRate)
        }

        companion object {
            /**
             * Fields are checked in order, so when both are absent the error names
             * ttsSynthesizerId. No range check is made on playbackRate: 0.0 or a negative value
             * passes through, and a non-numeric value becomes 0.0 through asDouble.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetPlaybackRate {
                val ttsSynthesizerId = node.get("ttsSynthesizerId")
                        ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRate: 'ttsSynthesizerId'")
                val playbackRate = node.get("playbackRate")
                        ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRate: 'playbackRate'")

                return SetPlaybackRate(
                        ttsSynthesizerId = ttsSynthesizerId.asInt(),
                        playbackRate = playbackRate.asDouble()
                )
            }
        }
    }

    class SetVolume(val ttsSynthesizerId: Int, val volume: Double) : TtsIncomingNotification("ITtsSetVolumeNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            generator.writeFieldName("volume")
            generator.writeNumber(volume)
        }

        companion object {
            /**
             * As in SetPlaybackRate.parse, volume is read with asDouble and is not bounded here,
             * so {"ttsSynthesizerId":1,"volume":"loud"} yields volume 0.0.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetVolume {
                val ttsSynthesizerId = node.get("ttsSynthesizerId")
                        ?: throw IOException("JsonParser: Property missing when parsing SetVolume: 'ttsSynthesizerId'")
                val volume = node.get("volume")
                        ?: throw IOException("JsonParser: Property missing when parsing SetVolume: 'volume'")

                return SetVolume(
                        ttsSynthesizerId = ttsSynthesizerId.asInt(),
                        volume = volume.asDouble()
                )
            }
        }
    }

    class SetMuted(val ttsSynthesizerId: Int, val muted: Boolean) : TtsIncomingNotification("ITtsSetMutedNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            generator.writeFieldName("muted")
            generator.writeBoolean(muted)
        }

        companion object {
            /**
             * muted is read with asBoolean, which does not reject non-boolean nodes; a JSON null
             * under "muted" passes the presence check and gives false.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetMuted {
                val ttsSynthesizerId = node.get("ttsSynthesizerId")
                        ?: throw IOException("JsonParser: Property missing when parsing SetMuted: 'ttsSynthesizerId'")
                val muted = node.get("muted")
                        ?: throw IOException("JsonParser: Property missing when parsing SetMuted: 'muted'")

                return SetMuted(
                        ttsSynthesizerId = ttsSynthesizerId.asInt(),
                        muted = muted.asBoolean()
                )
            }
        }
    }

    class Destroy(val ttsSynthesizerId: Int) : TtsIncomingNotification("ITtsDestroyNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
        }

        companion object {
            /**
             * Like the other single-id parsers, this puts the class name in the error text, so a
             * missing id can be traced to this message kind.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Destroy {
                val ttsSynthesizerId = node.get("ttsSynthesizerId")
                        ?: throw IOException("JsonParser: Property missing when parsing Destroy: 'ttsSynthesizerId'")

                return Destroy(
                        ttsSynthesizerId = ttsSynthesizerId.asInt()
                )
            }
        }
    }

    class ClearAndPause(val ttsSynthesizerId: Int) : TtsIncomingNotification("ITtsClearAndPauseNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ClearAndPause {
                val ttsSynthesizerId = node.get("ttsSynthesizerId")
                        ?: throw IOException("JsonParser: Property missing when parsing ClearAndPause: 'ttsSynthesizerId'")

                return ClearAndPause(
                        ttsSynthesizerId = ttsSynthesizerId.asInt()
                )
            }
        }
    }

    class AddUtterance(val ttsSynthesizerId: Int, val utteranceData: TtsUtteranceData) : TtsIncomingNotification("ITtsAddUtteranceNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // The nested utteranceData is written by its own serialize, inside an object opened
            // after its field name.
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            generator.writeFieldName("utteranceData")
            generator.writeStartObject()
            utteranceData.serialize(generator)
            // Closes only the nested object; the outer message object stays open for the caller to
            // close.
            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): AddUtterance {
                val ttsSynthesizerId = node.get("ttsSynthesizerId")
                        ?: throw IOException("JsonParser: Property missing when parsing AddUtterance: 'ttsSynthesizerId'")
                // The nested value must be a JSON object: null, an array or a string reaches the
                // else branch and throws with the offending node in the message before
                // TtsUtteranceData.parse is ever called.
                val utteranceData = node.get("utteranceData")
                        ?: throw IOException("JsonParser: Property missing when parsing AddUtterance: 'utteranceData'")

                return AddUtterance(
                        ttsSynthesizerId = ttsSynthesizerId.asInt(),
                        utteranceData = if (utteranceData is ObjectNode)  TtsUtteranceData.parse(utteranceData) else throw IOException("JsonParser: Expected an object when parsing TtsUtteranceData. Actual: $utteranceData")
                )
            }
        }
    }

}
