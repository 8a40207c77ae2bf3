/*
 * Lists the sync-media formats and maps each one to and from a JSON string whose text matches the
 * constant's name.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class SyncMediaFormat(val value: String) {

    CONTENT_BLOCK_TTS ("CONTENT_BLOCK_TTS"),
    EPUB_MEDIA_OVERLAY ("EPUB_MEDIA_OVERLAY"),
    WP_AUDIOBOOK ("WP_AUDIOBOOK"),

    ;

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        return generator.writeString(value)
    }

    companion object {
        /**
         * The map is built on first use from every entry, so parse is a single lookup. Text that
         * matches no value, such as "MP3", makes parse throw IOException.
         */
        private val valueMapper: HashMap<String, SyncMediaFormat> by lazy {
            val resultMapper = HashMap<String, SyncMediaFormat>()
            entries.forEach {
                resultMapper[it.value] = it
            }
            resultMapper
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): SyncMediaFormat {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaFormat: '$node'")
        }
    }
}
