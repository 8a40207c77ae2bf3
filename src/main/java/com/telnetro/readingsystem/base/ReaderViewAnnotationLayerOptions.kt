/*
 * Holds an annotation layer's optional class name, style map and interactive flag and converts
 * them to and from Jackson JSON. Every field is optional in both directions: serialize leaves out
 * null fields, and parse turns a missing or JSON null key into null.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class ReaderViewAnnotationLayerOptions(
    val layerClassName: String? = null,
    val layerStyle: Map<String, String>? = null,
    val interactive: Boolean? = null,
) {
    fun serialize(generator: JsonGenerator) {
        this.layerClassName?.let { value ->
            generator.writeFieldName("layerClassName")
            generator.writeString(value)
        }
        this.layerStyle?.let { value ->
            generator.writeFieldName("layerStyle")
            generator.writeStartObject()
            // The style map becomes a nested JSON object with string values, written in the map's
            // own iteration order.
            for ((k, x) in value) { generator.writeFieldName(k); generator.writeString(x) }
            generator.writeEndObject()
        }
        this.interactive?.let { value ->
            generator.writeFieldName("interactive")
            generator.writeBoolean(value)
        }
    }

    companion object {
        fun parse(node: ObjectNode): ReaderViewAnnotationLayerOptions {
            val layerClassName: String? = node.get("layerClassName")?.takeUnless { it.isNull }?.let { n -> n.asText() }
            // Each style value is read with asText, so a number 2 comes back as the string "2". A
            // non-object node has no fields, so it gives an empty map rather than null or an
            // error.
            val layerStyle: Map<String, String>? = node.get("layerStyle")?.takeUnless { it.isNull }?.let { n -> n.fields().asSequence().associate { it.key to it.value.asText() } }
            val interactive: Boolean? = node.get("interactive")?.takeUnless { it.isNull }?.let { n -> n.asBoolean() }
            return ReaderViewAnnotationLayerOptions(layerClassName = layerClassName, layerStyle = layerStyle, interactive = interactive)
        }
    }
}
