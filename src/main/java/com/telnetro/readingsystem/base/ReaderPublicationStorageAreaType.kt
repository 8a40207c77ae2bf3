/*
 * Names the two storage areas, local and session, and reads and writes each one as its own name in
 * a JSON string.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ReaderPublicationStorageAreaType(val value: String) {
    LOCAL_STORAGE("LOCAL_STORAGE"),
    SESSION_STORAGE("SESSION_STORAGE"),
    ;

    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        /**
         * Built on first use from the constants' values. parse looks up node.asText(), so any text
         * other than the two names, or a number such as 5, throws IOException.
         */
        private val valueMapper: Map<String, ReaderPublicationStorageAreaType> by lazy { values().associateBy { it.value } }

        fun parse(node: JsonNode): ReaderPublicationStorageAreaType {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ReaderPublicationStorageAreaType: '${node}'")
        }
    }
}
