/*
 * Defines the allowed range seek behaviors as JSON strings; serialize writes them and parse
 * matches them back through a lazily built lookup table.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class SyncMediaRangeSeekBehavior(public val value: String) {
    ALWAYS_REMOVE_RANGE("ALWAYS_REMOVE_RANGE"),

    REMOVE_IF_OUTSIDE_RANGE("REMOVE_IF_OUTSIDE_RANGE"),

    CLAMP_TO_RANGE("CLAMP_TO_RANGE");

    public fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    public companion object {
        /**
         * Keyed by value rather than name; filled on first use and then reused for every later
         * parse.
         */
        private val valueMapper: Map<String, SyncMediaRangeSeekBehavior> by lazy {
            val result = HashMap<String, SyncMediaRangeSeekBehavior>()
            for (item in entries) {
                result[item.value] = item
            }

            result
        }

        /**
         * Matching is exact and case-sensitive, so "clamp_to_range" fails; any miss raises an
         * IOException that quotes the node.
         */
        public fun parse(node: JsonNode): SyncMediaRangeSeekBehavior {
            val value = SyncMediaRangeSeekBehavior.valueMapper[node.asText()]
            if (value == null) {
                throw IOException("JsonParser: Unexpected enum value for SyncMediaRangeSeekBehavior: '$node'")
            }

            return value
        }
    }
}
