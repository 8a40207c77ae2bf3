package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Configure the strategy used when calculating element positions in content that has horizontal
 * overflow.
 *
 * * `SCALE`: The overflowing content is scaled to fit within the reading view.
 *
 * * `SCROLL`: The overflowing content is not scaled.
 *
 * @category Epub
 */
enum class EpubContentOverflowStrategy(val value: String) {
    /**
     * The string argument is the wire form. Parse matches on it, not on the constant name.
     */
    SCALE("SCALE"),
    SCROLL("SCROLL");

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Built once, on the first parse call, and keyed by the wire string.
         */
        private val valueMapper: Map<String, EpubContentOverflowStrategy> by lazy {
            val map = HashMap<String, EpubContentOverflowStrategy>()
            for (strategy in values()) {
                map[strategy.value] = strategy
            }
            map
        }

        fun parse(node: JsonNode): EpubContentOverflowStrategy {
            // Matching is exact and case-sensitive. Any text not in the map throws, with the raw
            // node in the message.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for EpubContentOverflowStrategy: '${node}'")
        }
    }
}
