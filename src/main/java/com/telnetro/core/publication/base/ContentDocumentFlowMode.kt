/*
 * Names the flow modes and maps each one to its JSON string, which matches the constant name.
 * serialize writes that string as a bare value, and parse looks it up in a map built on first use.
 */
package com.telnetro.core.publication.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

/**
 * Flow mode of a content document.
 */
enum class ContentDocumentFlowMode(val value: String) {
    PAGINATED("PAGINATED"),
    SCROLLED_CONTINUOUS("SCROLLED_CONTINUOUS"),
    SCROLLED_DOC("SCROLLED_DOC"),
    AUTO("AUTO"),
    ;

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        private val valueMapper by lazy {
            HashMap<String, ContentDocumentFlowMode>().apply {
                ContentDocumentFlowMode.values().forEach { put(it.value, it) }
            }
        }

        fun parse(node: JsonNode): ContentDocumentFlowMode {
            // Matching is exact and case-sensitive, so "paginated" throws IOException quoting the
            // node's JSON.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ContentDocumentFlowMode: '${node}'")
        }
    }
}
