/*
 * Lists the page progression directions and converts each to and from its JSON string, which
 * equals the constant name. serialize writes a bare string value, so a field name must come before
 * it.
 */
package com.telnetro.core.publication.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

/**
 * Direction of page progression for paginated content.
 */
enum class PageProgressionDirection(val value: String) {
    LTR("LTR"),
    RTL("RTL"),
    AUTO("AUTO"),
    ;

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        private val valueMapper by lazy {
            HashMap<String, PageProgressionDirection>().apply {
                PageProgressionDirection.values().forEach { put(it.value, it) }
            }
        }

        /**
         * Non-string nodes are read through asText, so the number node 1 becomes "1", matches no
         * direction and throws IOException.
         */
        fun parse(node: JsonNode): PageProgressionDirection {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for PageProgressionDirection: '${node}'")
        }
    }
}
