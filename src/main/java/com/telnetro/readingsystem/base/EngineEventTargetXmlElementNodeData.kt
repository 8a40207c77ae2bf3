/*
 * Holds an XML element node that an engine event targets, and converts it to and from Jackson
 * JSON. serialize writes the base node fields, then an array of attribute objects, then nodeName.
 * namespaceURI and prefix are written only when non-null. parse reuses
 * EngineEventTargetNodeData.parse for nodeType and parent, requires attributes and nodeName, and
 * turns an absent or null namespaceURI or prefix into null.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.core.base.AttributeData
import java.io.IOException

/**
 * An XML element that an engine event targets, with its attributes and its chain of parents.
 */
open class EngineEventTargetXmlElementNodeData(
    nodeType: EngineEventTargetNodeType = EngineEventTargetNodeType.XML_ELEMENT,
    parent: EngineEventTargetNodeData?,
    val attributes: List<AttributeData>,
    val namespaceURI: String?,
    val nodeName: String,
    val prefix: String?,
) : EngineEventTargetNodeData(nodeType, parent) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("attributes")
        generator.writeStartArray()
        // AttributeData.serialize writes fields only, so each attribute is wrapped in its own
        // object here. An empty list still writes "attributes": [].
        for (attribute in attributes) {
            generator.writeStartObject()
            attribute.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        namespaceURI?.let {
            generator.writeFieldName("namespaceURI")
            generator.writeString(it)
        }
        generator.writeFieldName("nodeName")
        generator.writeString(nodeName)
        prefix?.let {
            generator.writeFieldName("prefix")
            generator.writeString(it)
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EngineEventTargetXmlElementNodeData {
            // Parses the base node only to take its nodeType and parent. This keeps the parent
            // chain parsing in one place.
            val base = EngineEventTargetNodeData.parse(node)
            // A missing attributes field throws. Every element must be a JSON object, or
            // IOException names the offending value. For example, [] gives an empty list.
            val attributes = (node.get("attributes")
                ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'attributes'"))
                .map { item ->
                    if (item !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing AttributeData. Actual: $item")
                    AttributeData.parse(item)
                }
            // Required, and read with asText. For example, {"nodeName": "p", "attributes": []}
            // with no prefix or namespaceURI gives prefix = null and namespaceURI = null.
            val nodeName = (node.get("nodeName")
                ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'nodeName'")).asText()
            // nodeType comes from the parsed base rather than the constructor default, so a parsed
            // node keeps whatever type the JSON carried.
            return EngineEventTargetXmlElementNodeData(
                nodeType = base.nodeType,
                parent = base.parent,
                attributes = attributes,
                namespaceURI = node.get("namespaceURI")?.takeUnless { it.isNull }?.asText(),
                nodeName = nodeName,
                prefix = node.get("prefix")?.takeUnless { it.isNull }?.asText(),
            )
        }
    }
}
