/*
 * Defines the messages that each name a synthesizer id and an utterance id, plus any extra data
 * for the event, under a fixed type string given to NativeBridgeMessage. serialize writes the base
 * part and then the subclass fields into a JSON object that the caller has opened and will close.
 * The companion parse rebuilds a message from an ObjectNode and throws IOException for any absent
 * property. The one nullable field, length in OnUtteranceBoundary, is written as an explicit null
 * so that parse, which needs the key to be present, accepts it back.
 */
package com.telnetro.nativebridge.message.tts

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class TtsOutgoingNotification(type: String) : NativeBridgeMessage(type) {

    /**
     * Adds nothing of its own; each subclass calls it before writing its fields, so the base part
     * comes first.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class OnUtterancePaused(val ttsSynthesizerId: Int, val utteranceId: Int) : TtsOutgoingNotification("ITtsOnUtterancePausedNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            generator.writeFieldName("utteranceId")
            generator.writeNumber(utteranceId)
        }

        companion object {
            /**
             * Both ids are looked up by name, so their order in the incoming JSON does not matter;
             * a present but non-numeric value becomes 0 through asInt instead of failing.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): OnUtterancePaused {
                val ttsSynthesizerId = node.get("ttsSynthesizerId")
                        ?: throw IOException("JsonParser: Property missing when parsing OnUtterancePaused: 'ttsSynthesizerId'")
                val utteranceId = node.get("utteranceId")
                        ?: throw IOException("JsonParser: Property missing when parsing OnUtterancePaused: 'utteranceId'")

                return OnUtterancePaused(
                        ttsSynthesizerId = ttsSynthesizerId.asInt(),
                        utteranceId = utteranceId.asInt()
                )
            }
        }
    }

    class OnUtteranceEnd(val ttsSynthesizerId: Int, val utteranceId: Int) : TtsOutgoingNotification("ITtsOnUtteranceEndNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            generator.writeFieldName("utteranceId")
            generator.writeNumber(utteranceId)
        }

        companion object {
            /**
             * Reads the same two fields by the same rules as OnUtterancePaused.parse.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): OnUtteranceEnd {
                val ttsSynthesizerId = node.get("ttsSynthesizerId")
                        ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceEnd: 'ttsSynthesizerId'")
                val utteranceId = node.get("utteranceId")
                        ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceEnd: 'utteranceId'")

                return OnUtteranceEnd(
                        ttsSynthesizerId = ttsSynthesizerId.asInt(),
                        utteranceId = utteranceId.asInt()
                )
            }
        }
    }

    class OnUtteranceError(val ttsSynthesizerId: Int, val utteranceId: Int, val error: String) : TtsOutgoingNotification("ITtsOnUtteranceErrorNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            generator.writeFieldName("utteranceId")
            generator.writeNumber(utteranceId)
            generator.writeFieldName("error")
            generator.writeString(error)
        }

        /**
         * error is read with asText, which does not reject non-string nodes: a JSON null under
         * "error" becomes the text "null", and a number 7 becomes "7".
         */
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): OnUtteranceError {
                val ttsSynthesizerId = node.get("ttsSynthesizerId")
                        ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceError: 'ttsSynthesizerId'")
                val utteranceId = node.get("utteranceId")
                        ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceError: 'utteranceId'")
                val error = node.get("error")
                        ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceError: 'error'")

                return OnUtteranceError(
                        ttsSynthesizerId = ttsSynthesizerId.asInt(),
                        utteranceId = utteranceId.asInt(),
                        error = error.asText()!!
                )
            }
        }
    }

    class OnUtteranceBoundary(val ttsSynthesizerId: Int, val utteranceId: Int, val startOffset: Int, val length: Int?) : TtsOutgoingNotification("ITtsOnUtteranceBoundaryNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            generator.writeFieldName("utteranceId")
            generator.writeNumber(utteranceId)
            generator.writeFieldName("startOffset")
            generator.writeNumber(startOffset)
            // A null length is written as an explicit JSON null, not left out, because parse below
            // throws when the key is absent; for example, length 4 writes "length":4 and null
            // writes "length":null.
            if (length != null) {
                generator.writeFieldName("length")
                generator.writeNumber(length)
            } else {
                generator.writeNullField("length")
            }
        }

        companion object {
            /**
             * length must be present but may be null: {"length":null} gives null, {"length":5}
             * gives 5, and leaving the key out throws. startOffset has no such allowance, so a
             * JSON null there becomes 0 through asInt.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): OnUtteranceBoundary {
                val ttsSynthesizerId = node.get("ttsSynthesizerId")
                        ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceBoundary: 'ttsSynthesizerId'")
                val utteranceId = node.get("utteranceId")
                        ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceBoundary: 'utteranceId'")
                val startOffset = node.get("startOffset")
                        ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceBoundary: 'startOffset'")
                val length = node.get("length")
                        ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceBoundary: 'length'")

                return OnUtteranceBoundary(
                        ttsSynthesizerId = ttsSynthesizerId.asInt(),
                        utteranceId = utteranceId.asInt(),
                        startOffset = startOffset.asInt(),
                        length = if (length.isNull) null else length.asInt()
                )
            }
        }
    }
}
