/*
 * Holds the options for VisiblePage.fetchRectsForVisibleContent, an optional list of rect types,
 * and converts them to and from JSON fields.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class VisibleContentRectsOptions(
    val types: List<VisibleContentRectType>? = null,
) {
    fun serialize(generator: JsonGenerator) {
        // A null list writes nothing, so 'types' is left out rather than written as null. An empty
        // list writes [].
        this.types?.let { value ->
            generator.writeFieldName("types")
            generator.writeStartArray()
            for (item in value) {
                // Each type writes itself as a bare value, with no object around it.
                item.serialize(generator)
            }
            generator.writeEndArray()
        }
    }

    companion object {
        fun parse(node: ObjectNode): VisibleContentRectsOptions {
            // A missing field and JSON null both give null. Any other value that is not an array
            // throws IOException.
            val types: List<VisibleContentRectType>? = node.get("types")?.takeUnless { it.isNull }?.let { n -> (n as? ArrayNode ?: throw IOException("JsonParser: Expected an array when parsing VisibleContentRectsOptions. Actual: $n")).map { item -> VisibleContentRectType.parse(item) } }
            return VisibleContentRectsOptions(types = types)
        }
    }
}
