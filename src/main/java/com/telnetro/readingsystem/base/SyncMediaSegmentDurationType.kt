/*
 * Converts SyncMedia segment duration kinds to and from their JSON string form. serialize writes
 * the constant's string. parse looks up the node's text in a table that is built from every
 * constant on first use, and throws IOException for any text that matches none.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class SyncMediaSegmentDurationType(val value: kotlin.String) {

    // SyncMedia segments with a known duration.
    FIXED("FIXED"),

    // SyncMedia segments that have an unknown duration.
    UNKNOWN("UNKNOWN");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {

        private val valueMapper: HashMap<String, SyncMediaSegmentDurationType> by lazy {
            val mapper = HashMap<String, SyncMediaSegmentDurationType>()
            for (item in SyncMediaSegmentDurationType.values()) {
                mapper[item.value] = item
            }
            mapper
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): SyncMediaSegmentDurationType {
            // The lookup is exact and case-sensitive, so the text "fixed" throws, and the error
            // message quotes the node itself.
            return valueMapper[node.asText()] ?: throw IOException("""JsonParser: Unexpected enum value for SyncMediaSegmentDurationType: '$node'""")
        }
    }
}
