/*
 * Maps each sectioning algorithm kind to the string used in JSON. A lazily built map from each
 * string to its constant turns JSON text back into a constant.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class EpubDocumentSectioningAlgorithmType(
    val value: String
) {
    SELECTOR(value = "SELECTOR");

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Built once, on the first call to parse.
         */
        private val valueMapper by lazy {
            val mapper = HashMap<String, EpubDocumentSectioningAlgorithmType>()
            values().forEach {
                mapper[it.value] = it
            }
            mapper
        }

        /**
         * The match is exact and case-sensitive, and an unknown value throws IOException.
         */
        fun parse(node: JsonNode): EpubDocumentSectioningAlgorithmType {
            return valueMapper[node.asText()]
                ?: throw IOException(
                    "JsonParser: Unexpected enum value for EpubDocumentSectioningAlgorithmType: '${node}\'"
                )
        }
    }
}
