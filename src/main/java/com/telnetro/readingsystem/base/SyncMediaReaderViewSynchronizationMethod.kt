/*
 * Defines the reader-view synchronization methods and their JSON strings. serialize writes a
 * constant's value, and parse turns a node's text back into the constant, throwing when the text
 * matches none.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class SyncMediaReaderViewSynchronizationMethod(public val value: String) {
    READER_VIEW_GOTO("READER_VIEW_GOTO"),

    READER_VIEW_NEXT("READER_VIEW_NEXT"),

    READER_VIEW_PREVIOUS("READER_VIEW_PREVIOUS"),

    SYNC_MEDIA_SEEK("SYNC_MEDIA_SEEK");

    public fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    public companion object {
        /**
         * Each of the four entries adds one key; because the map is lazy, it is first built inside
         * whichever parse call needs it.
         */
        private val valueMapper: Map<String, SyncMediaReaderViewSynchronizationMethod> by lazy {
            val result = HashMap<String, SyncMediaReaderViewSynchronizationMethod>()
            for (item in entries) {
                result[item.value] = item
            }

            result
        }

        /**
         * asText on a non-text node gives its textual form, so the number 3 becomes "3", which has
         * no entry and throws an IOException.
         */
        public fun parse(node: JsonNode): SyncMediaReaderViewSynchronizationMethod {
            val value = SyncMediaReaderViewSynchronizationMethod.valueMapper[node.asText()]
            if (value == null) {
                throw IOException("JsonParser: Unexpected enum value for SyncMediaReaderViewSynchronizationMethod: '$node'")
            }

            return value
        }
    }
}
