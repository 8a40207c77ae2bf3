/*
 * Carries a named attribute value with an optional namespace to and from JSON through Jackson:
 * serialize writes fields into an object the caller opened, and parse rebuilds one from an
 * ObjectNode.
 */
package com.telnetro.core.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class AttributeData(
    val name: String,
    val value: String,
    val namespace: String? = null,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("name")
        generator.writeString(this.name)
        generator.writeFieldName("value")
        generator.writeString(this.value)
        // A null namespace writes no field at all, which parse reads back as null.
        this.namespace?.let { value ->
            generator.writeFieldName("namespace")
            generator.writeString(value)
        }
    }

    companion object {
        fun parse(node: ObjectNode): AttributeData {
            // A missing name or value throws IOException instead of taking a default.
            val name: String = node.get("name")?.let { n -> n.asText() }
            ?: throw IOException("JsonParser: Property missing when parsing AttributeData: 'name'")
            val value: String = node.get("value")?.let { n -> n.asText() }
            ?: throw IOException("JsonParser: Property missing when parsing AttributeData: 'value'")
            // An explicit JSON null counts as absent, the same as a missing field.
            val namespace: String? = node.get("namespace")?.takeUnless { it.isNull }?.let { n -> n.asText() }
            return AttributeData(name = name, value = value, namespace = namespace)
        }
    }
}
