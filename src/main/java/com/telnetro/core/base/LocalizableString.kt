/*
 * Carries a text with an optional language and writing direction to and from JSON: serialize
 * writes value first, then language and direction only when set, the direction through
 * TextDirection's own serializer.
 */
package com.telnetro.core.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class LocalizableString(
    val direction: TextDirection? = null,
    val language: String? = null,
    val value: String,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("value")
        generator.writeString(this.value)
        this.language?.let { value ->
            generator.writeFieldName("language")
            generator.writeString(value)
        }
        this.direction?.let { value ->
            generator.writeFieldName("direction")
            value.serialize(generator)
        }
    }

    companion object {
        fun parse(node: ObjectNode): LocalizableString {
            val value: String = node.get("value")?.let { n -> n.asText() }
            ?: throw IOException("JsonParser: Property missing when parsing LocalizableString: 'value'")
            // An explicit JSON null counts as absent for both optional fields; for direction this
            // keeps the null node from reaching TextDirection.parse.
            val language: String? = node.get("language")?.takeUnless { it.isNull }?.let { n -> n.asText() }
            val direction: TextDirection? = node.get("direction")?.takeUnless { it.isNull }?.let { n -> TextDirection.parse(n) }
            // Named arguments keep the fields in place although the constructor lists direction
            // first.
            return LocalizableString(value = value, language = language, direction = direction)
        }
    }
}
