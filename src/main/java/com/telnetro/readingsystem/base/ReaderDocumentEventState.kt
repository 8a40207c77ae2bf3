package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The state of the reader document that an event happened in. Unlike most data here, serialize
 * writes the whole object, braces included, and parse takes any node.
 */
data class ReaderDocumentEventState(
    val readerDocumentIndexInSpine: Int?,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeStartObject()
        readerDocumentIndexInSpine?.let {
            generator.writeFieldName("readerDocumentIndexInSpine")
            generator.writeNumber(it)
        }
        generator.writeEndObject()
    }

    companion object {
        fun parse(node: JsonNode): ReaderDocumentEventState {
            if (node !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ReaderDocumentEventState. Actual: $node")
            return ReaderDocumentEventState(node.get("readerDocumentIndexInSpine")?.takeUnless { it.isNull }?.asInt())
        }
    }
}
