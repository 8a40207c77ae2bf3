package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Defines the type of algorithm used to estimate the number of pages in an EPUB document.
 */
enum class EpubPageCountEstimationAlgorithmType(val value: String) {
    /**
     * Estimate page count based on the file size of the EPUB document.
     */
    FILE_SIZE("FILE_SIZE"),

    /**
     * Estimate page count based on the number of characters in the EPUB document.
     */
    CHARACTERS("CHARACTERS");

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Built once on first use, keyed by the serialized string.
         */
        private val valueMapper: Map<String, EpubPageCountEstimationAlgorithmType> by lazy {
            entries.associateBy { it.value }
        }

        fun parse(node: JsonNode): EpubPageCountEstimationAlgorithmType {
            // Matching is exact and case-sensitive. An unknown string throws an IOException rather
            // than falling back to a default type.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for EpubPageCountEstimationAlgorithmType: '$node'")
        }
    }
}
