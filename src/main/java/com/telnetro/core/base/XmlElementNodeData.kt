/*
 * Represents an XML element as a tree record: its attributes, its child nodes, an optional
 * namespace and prefix, and its name. Serialize writes these fields after the inherited nodeType
 * and recurses into each child, and parse rebuilds the tree, choosing for each child the element
 * or text record from that child's nodeType. Both directions wrap each attribute and child in its
 * own object, and both write or require every key, using JSON null for an absent namespace or
 * prefix.
 */
package com.telnetro.core.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class XmlElementNodeData(
    val attributes: List<AttributeData>,
    val childNodes: List<NodeData>,
    val namespaceURI: String?,
    val nodeName: String,
    val prefix: String?,
) : NodeData(
    nodeType = NodeType.XML_ELEMENT,
) {

    /**
     * Field order is nodeType, attributes, childNodes, namespaceURI, nodeName, prefix; the
     * enclosing object is opened by the caller, as with every node record.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator);
        generator.writeFieldName("attributes");
        generator.writeStartArray();
        for (item in this.attributes) {
            generator.writeStartObject();
            item.serialize(generator);
            generator.writeEndObject();
        }
        generator.writeEndArray();
        generator.writeFieldName("childNodes");
        generator.writeStartArray();
        for (item in this.childNodes) {
            generator.writeStartObject();
            // Dynamic dispatch picks the subtype's serialize, so a nested element writes its own
            // children in turn and the tree is emitted depth first.
            item.serialize(generator);
            generator.writeEndObject();
        }
        generator.writeEndArray();
        // A null namespace is still written as an explicit null field, because parse throws when
        // the key is absent.
        if (this.namespaceURI != null) {
            generator.writeFieldName("namespaceURI");
            generator.writeString(this.namespaceURI);
        } else {
            generator.writeNullField("namespaceURI");
        }
        generator.writeFieldName("nodeName");
        generator.writeString(this.nodeName);
        if (this.prefix != null) {
            generator.writeFieldName("prefix");
            generator.writeString(this.prefix);
        } else {
            generator.writeNullField("prefix");
        }
    }

    companion object {
        fun parse(node: ObjectNode): XmlElementNodeData {
            val nodeAttributes: JsonNode = node.get("attributes") ?: throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'attributes'");
            val attributes: MutableList<AttributeData> = mutableListOf();
            // Attributes keep their JSON order; an entry that is not an object aborts the whole
            // parse.
            for (nodeAttributesItem: JsonNode in nodeAttributes) {
                val attributesItem: AttributeData;
                if (nodeAttributesItem is ObjectNode) {
                    attributesItem = AttributeData.parse(nodeAttributesItem);
                } else {
                    throw IOException("JsonParser: Expected an object when parsing AttributeData. Actual: ${nodeAttributesItem}");
                }
                attributes.add(attributesItem);
            }
            val nodeChildNodes: JsonNode = node.get("childNodes") ?: throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'childNodes'");
            val childNodes: MutableList<NodeData> = mutableListOf();
            for (nodeChildNodesItem: JsonNode in nodeChildNodes) {
                val childNodesItem: NodeData;
                if (nodeChildNodesItem is ObjectNode) {
                    // The concrete subtype is chosen by the numeric node type
                    val subtype: String = (nodeChildNodesItem["nodeType"] ?: throw IOException("JsonParser: Property missing when parsing NodeData: 'nodeType'")).asText();
                    when (subtype) {
                        "1"-> {
                            // Recursing here parses nested elements to any depth.
                            childNodesItem = XmlElementNodeData.parse(nodeChildNodesItem);
                        }
                        "3"-> {
                            childNodesItem = TextNodeData.parse(nodeChildNodesItem);
                        }
                        else-> {
                            throw IOException("JsonParser: Unknown subtype value when parsing NodeData: '${subtype}'");
                        }
                    }
                } else {
                    throw IOException("JsonParser: Expected an object when parsing NodeData. Actual: ${nodeChildNodesItem}");
                }
                childNodes.add(childNodesItem);
            }
            val nodeNamespaceURI: JsonNode = node.get("namespaceURI") ?: throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'namespaceURI'");
            val namespaceURI: String?;
            // A present JSON null maps to a Kotlin null, keeping the round trip with the explicit
            // nulls serialize writes; any other value is read through asText.
            if (nodeNamespaceURI.isNull) {
                namespaceURI = null;
            } else {
                namespaceURI = nodeNamespaceURI.asText();
            }
            val nodeNodeName: JsonNode = node.get("nodeName") ?: throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'nodeName'");
            val nodeName: String = nodeNodeName.asText();
            val nodePrefix: JsonNode = node.get("prefix") ?: throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'prefix'");
            val prefix: String?;
            // Same rule as namespaceURI: {"prefix": null} yields null and {"prefix": "svg"} yields
            // "svg".
            if (nodePrefix.isNull) {
                prefix = null;
            } else {
                prefix = nodePrefix.asText();
            }
            return XmlElementNodeData(
                attributes = attributes,
                childNodes = childNodes,
                namespaceURI = namespaceURI,
                nodeName = nodeName,
                prefix = prefix,
            );
        }
    }
}
