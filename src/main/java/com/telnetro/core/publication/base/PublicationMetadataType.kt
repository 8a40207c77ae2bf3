/*
 * Converts the four publication metadata kinds to and from JSON strings. It writes the stored
 * value on output and resolves a node's text through a lookup table on input.
 */
package com.telnetro.core.publication.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class PublicationMetadataType(val value: String) {
    EPUB_PUBLICATION_METADATA("EPUB_PUBLICATION_METADATA"),
    PUBLICATION_METADATA("PUBLICATION_METADATA"),
    PDF_PUBLICATION_METADATA("PDF_PUBLICATION_METADATA"),
    WP_PUBLICATION_METADATA("WP_PUBLICATION_METADATA"),
    ;

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Built once, on the first parse, by Kotlin's synchronized lazy, and keyed by each
         * constant's value.
         */
        private val valueMapper by lazy {
            values().associateBy { it.value }
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): PublicationMetadataType {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for PublicationMetadataType: '$node'")
        }
    }
}
