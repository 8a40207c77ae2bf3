/*
 * Converts envelope kinds between JSON strings and enum constants. `parse` resolves a node's text
 * through a value table built on first use and throws IOException on unknown text. `serialize`
 * writes the value string.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class NativeEnvelopeType(val value: String) {

    BRIDGE_READY("BRIDGE_READY"),
    NOTIFICATION("NOTIFICATION"),
    REQUEST("REQUEST"),
    RESPONSE_SUCCESS("RESPONSE_SUCCESS"),
    RESPONSE_ERROR("RESPONSE_ERROR");

    companion object {

        /**
         * Matching is exact, so "request" throws while "REQUEST" resolves to REQUEST.
         */
        fun parse(node: JsonNode): NativeEnvelopeType {
            val result = valueMapper[node.asText()]
            if (result != null) {
                return result
            } else {
                throw IOException("JsonParser: Unexpected enum value for NativeEnvelopeType: '${node}'")
            }

        }

        private val valueMapper by lazy {

            val baseMap = HashMap<String, NativeEnvelopeType>()
            for (enum in NativeEnvelopeType.values()) {
                baseMap[enum.value] = enum
            }

            baseMap

        }

    }

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

}
