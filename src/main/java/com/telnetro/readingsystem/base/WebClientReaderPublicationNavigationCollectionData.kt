/*
 * One navigation collection, holding its items, an index, an optional title and a type, converted
 * to and from JSON. The items are nested WebClientReaderPublicationNavigationItemData objects,
 * which serialize and parse recursively.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class WebClientReaderPublicationNavigationCollectionData(
    val children: List<WebClientReaderPublicationNavigationItemData>,
    val index: Int,
    val title: String? = null,
    val type: NavigationCollectionType,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("children")
        generator.writeStartArray()
        for (item in this.children) {
            // The item writes fields only, so the object is opened and closed around it here.
            generator.writeStartObject()
            item.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("index")
        generator.writeNumber(this.index)
        // A null title is left out, not written as null.
        this.title?.let { value ->
            generator.writeFieldName("title")
            generator.writeString(value)
        }
        generator.writeFieldName("type")
        // The type writes itself as a value directly after the field name.
        this.type.serialize(generator)
    }

    companion object {
        fun parse(node: ObjectNode): WebClientReaderPublicationNavigationCollectionData {
            val children: List<WebClientReaderPublicationNavigationItemData> = node.get("children")?.let { n -> (n as? ArrayNode ?: throw IOException("JsonParser: Expected an array when parsing WebClientReaderPublicationNavigationCollectionData. Actual: $n")).map { item -> (item as? ObjectNode)?.let { WebClientReaderPublicationNavigationItemData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing WebClientReaderPublicationNavigationItemData. Actual: $item") } }
            ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationCollectionData: 'children'")
            // Only a missing field throws. asInt coerces what is present: text "3" gives 3, while
            // non-numeric text and JSON null give 0.
            val index: Int = node.get("index")?.let { n -> n.asInt() }
            ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationCollectionData: 'index'")
            // A missing field and JSON null both give a null title.
            val title: String? = node.get("title")?.takeUnless { it.isNull }?.let { n -> n.asText() }
            // Only a missing field throws here; whatever is present goes to
            // NavigationCollectionType.parse.
            val type: NavigationCollectionType = node.get("type")?.let { n -> NavigationCollectionType.parse(n) }
            ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationCollectionData: 'type'")
            return WebClientReaderPublicationNavigationCollectionData(children = children, index = index, title = title, type = type)
        }
    }
}
