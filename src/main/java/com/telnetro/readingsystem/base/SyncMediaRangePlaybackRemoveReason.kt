/*
 * Lists the reasons a sync-media playback range can be removed and maps each reason to and from
 * its JSON string.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class SyncMediaRangePlaybackRemoveReason(public val value: String) {
    SEEK("SEEK"),
    RANGE_REPLACED("RANGE_REPLACED"),
    READER_VIEW_SYNC("READER_VIEW_SYNC"),
    APP_GENERATED("APP_GENERATED"),
    END_REACHED("END_REACHED");

    public fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    public companion object {
        /**
         * Built once, on the first parse call, from every entry's value; each value equals the
         * constant's name, but lookup goes by value.
         */
        private val valueMapper: Map<String, SyncMediaRangePlaybackRemoveReason> by lazy {
            val result = HashMap<String, SyncMediaRangePlaybackRemoveReason>()
            for (item in entries) {
                result[item.value] = item
            }

            result
        }

        /**
         * The node is read with asText, so "SEEK" gives SEEK, while a number or unknown text
         * misses the map and throws an IOException naming the node.
         */
        public fun parse(node: JsonNode): SyncMediaRangePlaybackRemoveReason {
            val value = SyncMediaRangePlaybackRemoveReason.valueMapper[node.asText()]
            if (value == null) {
                throw IOException("JsonParser: Unexpected enum value for SyncMediaRangePlaybackRemoveReason: '$node'")
            }

            return value
        }
    }
}
