/*
 * A navigation item that holds children of its own type, so serialize and parse recurse once per
 * item, as deep as the tree goes. href, locator and parentId are left out when null and read back
 * as null when missing or JSON null. children, id, isTargetingReaderDocumentInSpine and
 * textContent are required.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.core.locator.SimpleLocatorData
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class WebClientReaderPublicationNavigationItemData(
    val children: List<WebClientReaderPublicationNavigationItemData>,
    val href: String? = null,
    val id: Int,
    val isTargetingReaderDocumentInSpine: Boolean,
    val locator: SimpleLocatorData? = null,
    val parentId: Int? = null,
    val textContent: String,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("children")
        generator.writeStartArray()
        // Recursive call: each child writes its own children in turn, with the object opened and
        // closed around it here.
        for (item in this.children) {
            generator.writeStartObject()
            item.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        this.href?.let { value ->
            generator.writeFieldName("href")
            generator.writeString(value)
        }
        generator.writeFieldName("id")
        generator.writeNumber(this.id)
        generator.writeFieldName("isTargetingReaderDocumentInSpine")
        generator.writeBoolean(this.isTargetingReaderDocumentInSpine)
        // The locator writes fields only, so it is wrapped in an object here.
        this.locator?.let { value ->
            generator.writeFieldName("locator")
            generator.writeStartObject()
            value.serialize(generator)
            generator.writeEndObject()
        }
        this.parentId?.let { value ->
            generator.writeFieldName("parentId")
            generator.writeNumber(value)
        }
        generator.writeFieldName("textContent")
        generator.writeString(this.textContent)
    }

    companion object {
        fun parse(node: ObjectNode): WebClientReaderPublicationNavigationItemData {
            // Even a leaf must carry "children": []. For example,
            // {"children":[],"id":1,"isTargetingReaderDocumentInSpine":false,"textContent":"A"}
            // parses with href, locator and parentId all null.
            val children: List<WebClientReaderPublicationNavigationItemData> = node.get("children")?.let { n -> (n as? ArrayNode ?: throw IOException("JsonParser: Expected an array when parsing WebClientReaderPublicationNavigationItemData. Actual: $n")).map { item -> (item as? ObjectNode)?.let { WebClientReaderPublicationNavigationItemData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing WebClientReaderPublicationNavigationItemData. Actual: $item") } }
            ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemData: 'children'")
            val href: String? = node.get("href")?.takeUnless { it.isNull }?.let { n -> n.asText() }
            // Only a missing field throws. asInt turns non-numeric text or JSON null into 0.
            val id: Int = node.get("id")?.let { n -> n.asInt() }
            ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemData: 'id'")
            // asBoolean coerces what is present: text "true" and a non-zero number give true, and
            // JSON null gives false.
            val isTargetingReaderDocumentInSpine: Boolean = node.get("isTargetingReaderDocumentInSpine")?.let { n -> n.asBoolean() }
            ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemData: 'isTargetingReaderDocumentInSpine'")
            // A present locator that is not an object throws instead of becoming null.
            val locator: SimpleLocatorData? = node.get("locator")?.takeUnless { it.isNull }?.let { n -> (n as? ObjectNode)?.let { SimpleLocatorData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $n") }
            val parentId: Int? = node.get("parentId")?.takeUnless { it.isNull }?.let { n -> n.asInt() }
            val textContent: String = node.get("textContent")?.let { n -> n.asText() }
            ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemData: 'textContent'")
            return WebClientReaderPublicationNavigationItemData(children = children, href = href, id = id, isTargetingReaderDocumentInSpine = isTargetingReaderDocumentInSpine, locator = locator, parentId = parentId, textContent = textContent)
        }
    }
}
