/*
 * Maps the two writing directions to their string values, writing the string out and resolving a
 * parsed string through a lazily built lookup table.
 */
package com.telnetro.core.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class TextDirection(
    val value: String,
) {
    LTR("LTR"),
    RTL("RTL"),
    ;

    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value);
    }

    companion object {
        private val valueMapper: Map<String, TextDirection> by lazy {
            val mapper: MutableMap<String, TextDirection> = mutableMapOf();
            for (item in values()) {
                mapper[item.value] = item;
            }
            mapper;
        }
        fun parse(node: JsonNode): TextDirection {
            // Matching is exact, so "ltr" in lower case finds no entry and throws.
            return valueMapper[node.asText()]  ?: throw IOException("JsonParser: Unexpected enum value for TextDirection: '${node}'");
        }
    }
}
