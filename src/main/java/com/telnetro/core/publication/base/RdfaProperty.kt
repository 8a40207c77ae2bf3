/*
 * Holds a property name with an optional namespace and moves it to and from JSON. serialize writes
 * both fields into an object the caller has already opened. It always writes namespace, as null
 * when absent, because parse requires the key to be present.
 */
package com.telnetro.core.publication.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class RdfaProperty(
    val name: String,
    val namespace: String?,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.apply {
            writeFieldName("name")
            writeString(name)
            if (namespace != null) {
                writeFieldName("namespace")
                writeString(namespace)
            } else {
                writeNullField("namespace")
            }
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): RdfaProperty {
            val __name: String
            // asText converts non-string nodes to text, so a numeric name is accepted in its text
            // form.
            node.get("name")?.let { nameNode ->
                __name = nameNode.asText()
            } ?: throw IOException("JsonParser: Property missing when parsing RdfaProperty: 'name'")

            val __namespace: String?
            node.get("namespace")?.let { namespaceNode ->
                __namespace = if (namespaceNode.isNull) null else namespaceNode.asText()
            } ?: throw IOException("JsonParser: Property missing when parsing RdfaProperty: 'namespace'")

            return RdfaProperty(
                name = __name,
                namespace = __namespace
            )
        }
    }
}
