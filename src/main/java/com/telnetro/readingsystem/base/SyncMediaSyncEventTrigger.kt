package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Describes what triggered a SyncMedia sync event.
 */
enum class SyncMediaSyncEventTrigger(val value: kotlin.String) {

    // Triggered when the reader view scrolls.
    READER_VIEW_SCROLL("READER_VIEW_SCROLL"),

    // Triggered when navigation happens in the reader view.
    READER_VIEW_NAVIGATION("READER_VIEW_NAVIGATION"),

    // Triggered when the SyncMedia player seeks.
    SYNC_MEDIA_SEEK("SYNC_MEDIA_SEEK"),

    // Triggered by SyncMedia playback.
    SYNC_MEDIA_PLAYBACK("SYNC_MEDIA_PLAYBACK");

    /**
     * Writes the wire value string, not the constant name, so the output round-trips through
     * parse.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {

        /**
         * Lazily built on first use and then reused. It maps each wire value to its constant, so
         * lookups cost one hash probe.
         */
        private val valueMapper: HashMap<String, SyncMediaSyncEventTrigger> by lazy {
            val mapper = HashMap<String, SyncMediaSyncEventTrigger>()
            for (item in SyncMediaSyncEventTrigger.values()) {
                mapper[item.value] = item
            }
            mapper
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): SyncMediaSyncEventTrigger {
            // The node is read with asText, so only an exact, case-sensitive match succeeds.
            // Anything else throws an IOException that includes the offending node.
            return valueMapper[node.asText()] ?: throw IOException("""JsonParser: Unexpected enum value for SyncMediaSyncEventTrigger: '$node'""")
        }
    }
}
