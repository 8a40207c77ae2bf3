package com.telnetro.core.publication.wp

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * value is the exact JSON spelling used both to write and to read each constant.
 */
enum class WpLocalizableStringDirection(val value: String) {
    LTR("ltr"),
    RTL("rtl"),
    ;

    /**
     *
     * This method will serialize the data-type to JSON and write the result to the
     * supplied JsonGenerator.
     *
     * Note that this method will not start this data-type as a JSON object if that
     * is required.
     *
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) = generator.writeString(value)

    companion object {

        /**
         *
         * This method will parse a JSON node to an enum value.
         *
         */
        @Throws(IOException::class)
        fun parse(node: JsonNode): WpLocalizableStringDirection {
            // Matching is case-sensitive on the node's text, so "RTL" or a number is rejected with
            // IOException.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for WpLocalizableStringDirection: '$node'")
        }

        // The map is built once from values(), so a new constant is picked up here without further
        // changes.
        private val valueMapper: Map<String, WpLocalizableStringDirection> by lazy {
            val holder = HashMap<String, WpLocalizableStringDirection>()
            values().forEach { entry ->
                holder[entry.value] = entry
            }
            holder
        }

    }

}
