/*
 * Converts channel identifiers between JSON strings and enum constants. Each `value` is identical
 * to its constant's name. `parse` resolves a node's text through a table built on first use and
 * throws IOException for unknown text. `serialize` writes the value as a bare string.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class NativeBridgeChannelId(val value: String) {

    ANNOTATION_LAYER("ANNOTATION_LAYER"),
    CONSOLE("CONSOLE"),
    CONTENT_POSITION_TIMELINE("CONTENT_POSITION_TIMELINE"),
    NATIVE_AUDIO_PLAYER("NATIVE_AUDIO_PLAYER"),
    RANDOM_ACCESS_DATA_SOURCE("RANDOM_ACCESS_DATA_SOURCE"),
    READER_DOCUMENT_SEARCH("READER_DOCUMENT_SEARCH"),
    READER_PUBLICATION("READER_PUBLICATION"),
    READING_SYSTEM_ENGINE("READING_SYSTEM_ENGINE"),
    RESOURCE_PROVIDER("RESOURCE_PROVIDER"),
    SYNC_MEDIA_TIMELINE("SYNC_MEDIA_TIMELINE"),
    TTS("TTS"),
    VIEW("VIEW");

    companion object {

        fun parse(node: JsonNode): NativeBridgeChannelId {
            // The match is case-sensitive, so "tts" throws while "TTS" resolves to TTS.
            val result = valueMapper[node.asText()]
            if (result != null) {
                return result
            } else {
                throw IOException("JsonParser: Unexpected enum value for NativeBridgeChannelId: '${node}'")
            }

        }

        /**
         * Kotlin's default `lazy` is synchronized, so concurrent first calls to `parse` build the
         * table once.
         */
        private val valueMapper by lazy {

            val baseMap = HashMap<String, NativeBridgeChannelId>()
            for (enum in NativeBridgeChannelId.values()) {
                baseMap[enum.value] = enum
            }

            baseMap

        }

    }

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

}
