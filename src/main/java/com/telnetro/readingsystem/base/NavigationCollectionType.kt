/*
 * Maps navigation collection types to and from JSON strings. serialize emits the constant's value,
 * and parse resolves a node's text through a map filled from every constant, so only these eight
 * exact spellings are accepted.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/** Denotes the type of navigation collection. */
public enum class NavigationCollectionType(val value: String) {
    TOC("TOC"),
    PAGE_LIST("PAGE_LIST"),
    LANDMARKS("LANDMARKS"),
    CUSTOM("CUSTOM"),
    LIST_OF_AUDIO_CLIPS("LIST_OF_AUDIO_CLIPS"),
    LIST_OF_ILLUSTRATIONS("LIST_OF_ILLUSTRATIONS"),
    LIST_OF_TABLES("LIST_OF_TABLES"),
    LIST_OF_VIDEO_CLIPS("LIST_OF_VIDEO_CLIPS");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first parses build this map only
         * once.
         */
        private val valueMapper = lazy {
            val tmpValueMapper: HashMap<String, NavigationCollectionType> = hashMapOf()
            NavigationCollectionType.values().forEach {
                tmpValueMapper[it.value] = it
            }

            tmpValueMapper
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): NavigationCollectionType {
            // Matching is exact and case-sensitive: "toc" finds no key, so parse raises an
            // IOException that quotes the node.
            return valueMapper.value[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for NavigationCollectionType: '$node'")
        }
    }
}
