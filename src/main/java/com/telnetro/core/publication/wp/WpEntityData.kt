/*
 * Converts a named entity record between Jackson's tree model and streamed JSON. serialize writes
 * only the fields into an object the caller has already opened, and it leaves out null optional
 * properties rather than writing JSON null. Each name entry is passed to
 * WpLocalizableString.serialize inside an object that this code opens and closes. parse reads the
 * same field names back from an ObjectNode, requires name, and throws IOException where it expects
 * an object and gets another node type.
 */
package com.telnetro.core.publication.wp

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap

data class WpEntityData(

    val extraProperties: Map<String, String>? = null,

    val id: String? = null,

    val identifier: List<String>? = null,

    val name: List<WpLocalizableString>,

    val type: List<String>? = null,

    val url: String? = null,
) {

    /**
     * The caller must write the start and end of the enclosing object. Fields come out in a fixed
     * order, with extraProperties first and url last.
     */
    fun serialize(generator: JsonGenerator) {

        if (extraProperties != null) {
            generator.writeFieldName("extraProperties")
            generator.writeStartObject()
            extraProperties.forEach {
                generator.writeFieldName(it.key)
                generator.writeString(it.value)
            }
            generator.writeEndObject()
        }

        if (id != null) {
            generator.writeFieldName("id")
            generator.writeString(id)
        }

        if (identifier != null) {
            generator.writeFieldName("identifier")
            generator.writeStartArray()
            identifier.forEach { generator.writeString(it) }
            generator.writeEndArray()
        }

        // name is written even when the list is empty, because it is the one required property and
        // parse throws when it is missing.
        generator.writeFieldName("name")
        generator.writeStartArray()
        name.forEach {
            // Each entry's object start and end are written here, so WpLocalizableString.serialize
            // only has to write the fields inside it.
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()

        if (type != null) {
            generator.writeFieldName("type")
            generator.writeStartArray()
            type.forEach { generator.writeString(it) }
            generator.writeEndArray()
        }

        if (url != null) {
            generator.writeFieldName("url")
            generator.writeString(url)
        }

    }

    companion object {

        fun parse(node: ObjectNode): WpEntityData {

            val extraPropertiesNode = node.get("extraProperties")

            val extraProperties: Map<String, String>? = extraPropertiesNode?.let {
                if (extraPropertiesNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing extraPropertiesNode. Actual: $extraPropertiesNode")
                } else {
                    // LinkedHashMap keeps the keys in document order. Values that are not text are
                    // converted with asText instead of being rejected.
                    LinkedHashMap<String, String>().apply {
                        val iter = extraPropertiesNode.fields()
                        while (iter.hasNext()) {
                            val entry = iter.next()
                            this[entry.key] = entry.value.asText()
                        }
                    }
                }
            }

            val id = node.get("id")?.asText()

            // identifier and type take the text of each element, so an empty array gives an empty
            // list rather than null.
            val identifier = node.get("identifier")?.let {
                ArrayList<String>().apply {
                    it.forEach { add(it.asText()) }
                }
            }

            val name = node.get("name")?.let {
                ArrayList<WpLocalizableString>().apply {
                    // A single element that is not an object stops the whole parse. An empty array
                    // still passes and gives an empty name list.
                    it.forEach {
                        if (it !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing WpLocalizableString. Actual: $it")
                        }
                        add(WpLocalizableString.parse(it))
                    }
                }
            } ?: throw IOException("JsonParser: Property missing when parsing WpEntityData: 'name'")

            val type = node.get("type")?.let {
                ArrayList<String>().apply {
                    it.forEach { add(it.asText()) }
                }
            }

            val url = node.get("url")?.asText()

            return WpEntityData(
                extraProperties = extraProperties,
                id = id,
                identifier = identifier,
                name = name,
                type = type,
                url = url,
            )
        }
    }
}
