/*
 * Separates reflowable from pre-paginated content documents and converts each constant to and from
 * its JSON string, which equals the constant name.
 */
package com.telnetro.core.publication.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

enum class ContentDocumentLayout(val value: String) {
    REFLOWABLE("REFLOWABLE"),
    PRE_PAGINATED("PRE_PAGINATED"),
    ;

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Built on the first parse call, mapping each JSON string to its constant.
         */
        private val valueMapper by lazy {
            HashMap<String, ContentDocumentLayout>().apply {
                ContentDocumentLayout.values().forEach { put(it.value, it) }
            }
        }

        /**
         * A node whose text matches no key, such as "REFLOW", throws IOException.
         */
        fun parse(node: JsonNode): ContentDocumentLayout {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ContentDocumentLayout: '${node}'")
        }
    }
}
