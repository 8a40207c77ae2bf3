/*
 * Wraps an optional locator for focusing on a reading position and converts it to and from JSON.
 * With no locator, serialize writes nothing, so the enclosing object stays empty.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.core.locator.SimpleLocatorData
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class FocusOnReadingPositionOptions(
    val locator: SimpleLocatorData? = null,
) {
    fun serialize(generator: JsonGenerator) {
        this.locator?.let { value ->
            generator.writeFieldName("locator")
            generator.writeStartObject()
            value.serialize(generator)
            generator.writeEndObject()
        }
    }

    companion object {
        fun parse(node: ObjectNode): FocusOnReadingPositionOptions {
            // An absent or null locator gives null. Any other value that is not an object, such as
            // a string, throws IOException.
            val locator: SimpleLocatorData? = node.get("locator")?.takeUnless { it.isNull }?.let { n -> (n as? ObjectNode)?.let { SimpleLocatorData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $n") }
            return FocusOnReadingPositionOptions(locator = locator)
        }
    }
}
