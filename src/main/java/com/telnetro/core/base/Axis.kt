/*
 * The two axes X and Y, written to JSON and read back as their exact string value.
 */
package com.telnetro.core.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class Axis(val value: String) {
    X("X"),
    Y("Y"),
    ;

    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        private val valueMapper: Map<String, Axis> by lazy { values().associateBy { it.value } }

        fun parse(node: JsonNode): Axis {
            // Matching is case-sensitive: "x" or any other string throws IOException.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for Axis: '${node}'")
        }
    }
}
