/*
 * Wraps the optional pointer-type options of the swipe navigation gesture and converts them to and
 * from Jackson JSON.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class ReaderViewSwipeNavigationGestureOptions(
    val pointerTypes: PointerTypeOptions? = null,
) {
    fun serialize(generator: JsonGenerator) {
        // When pointerTypes is null the key is left out and the object stays empty. parse turns a
        // missing or JSON null key back into null, but throws IOException for any other non-object
        // value, such as a string.
        this.pointerTypes?.let { value ->
            generator.writeFieldName("pointerTypes")
            generator.writeStartObject()
            value.serialize(generator)
            generator.writeEndObject()
        }
    }

    companion object {
        fun parse(node: ObjectNode): ReaderViewSwipeNavigationGestureOptions {
            val pointerTypes: PointerTypeOptions? = node.get("pointerTypes")?.takeUnless { it.isNull }?.let { n -> (n as? ObjectNode)?.let { PointerTypeOptions.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing PointerTypeOptions. Actual: $n") }
            return ReaderViewSwipeNavigationGestureOptions(pointerTypes = pointerTypes)
        }
    }
}
