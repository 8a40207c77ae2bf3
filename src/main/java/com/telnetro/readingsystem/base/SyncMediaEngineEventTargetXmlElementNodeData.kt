/*
 * Describes an XML element that a synchronised-media engine event targets, adding start and end
 * timeline positions to the base element data. serialize writes the base element fields first and
 * then each position as a nested object. parse reads the same keys and rebuilds the whole ancestor
 * chain by calling itself for each non-null parent. The keys parent, namespaceURI and prefix must
 * be present even when their value is null, while nodeType may be omitted and then defaults to the
 * sync-media element type.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.base.AttributeData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class SyncMediaEngineEventTargetXmlElementNodeData(

    nodeType: EngineEventTargetNodeType = EngineEventTargetNodeType.SYNC_MEDIA_XML_ELEMENT,
    parent: SyncMediaEngineEventTargetXmlElementNodeData?,
    attributes: List<AttributeData>,
    namespaceURI: String?,
    nodeName: String,
    prefix: String?,
    val endPosition: SyncMediaTimelinePositionData,
    val startPosition: SyncMediaTimelinePositionData

) : EngineEventTargetXmlElementNodeData (

    nodeType,
    parent,
    attributes,
    namespaceURI,
    nodeName,
    prefix

) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Only bare fields are written, so the caller must have opened the enclosing object, and
        // the position fields follow whatever the base writes.
        super.serialize(generator)

        // endPosition: SyncMediaTimelinePositionData
        generator.writeFieldName("endPosition")
        // Each position gets its own start/end pair so its fields nest under the key. endPosition
        // is written before startPosition, but parse does not depend on that order because it
        // looks keys up by name.
        generator.writeStartObject()
        this.endPosition.serialize(generator)
        generator.writeEndObject()

        // startPosition: SyncMediaTimelinePositionData
        generator.writeFieldName("startPosition")
        generator.writeStartObject()
        this.startPosition.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaEngineEventTargetXmlElementNodeData {

            // nodeType: EngineEventTargetNodeType;
            val nodeType = (node.get("nodeType")?.let { EngineEventTargetNodeType.parse(it) })
                ?: EngineEventTargetNodeType.SYNC_MEDIA_XML_ELEMENT

            // parent: SyncMediaEngineEventTargetXmlElementNodeData | null;
            val parent = (node.get("parent")
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'parent'")).let {
                // A JSON null parent ends the chain, and an object recurses into parse. An element
                // with a grandparent and a parent therefore takes three nested parse calls, and
                // deeper nesting grows the call stack to match.
                if (it.isNull) {
                    null
                }
                else if (it is ObjectNode) {
                    parse(it)
                }
                else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaEngineEventTargetXmlElementNodeData. Actual: $it")
                }
            }

            // attributes: AttributeData[];
            val attributes = node.get("attributes")?.let {
                // Jackson nodes are iterable: an array yields its elements in order, so an array
                // of two objects becomes a two-item list. A null or scalar value yields no
                // elements and so gives an empty list rather than an error.
                it.map { childNode ->
                    if (childNode is ObjectNode) {
                        AttributeData.parse(childNode)
                    }
                    else {
                        throw IOException("JsonParser: Expected an object when parsing AttributeData. Actual: $childNode")
                    }
                }
            }
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'attributes'")

            // namespaceURI: string | null;
            val namespaceURI = (node.get("namespaceURI")
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'namespaceURI'")).let {
                // The key is required, but its value may be null. Any non-null value goes through
                // asText, so a number such as 5 becomes the string "5".
                if (it.isNull) {
                    null
                }
                else {
                    it.asText()
                }
            }

            // nodeName: string;
            val nodeName = node.get("nodeName")?.asText()
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'nodeName'")

            // prefix: string | null;
            val prefix = (node.get("prefix")
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'prefix'")).let {
                if (it.isNull) {
                    null
                }
                else {
                    it.asText()
                }
            }

            // endPosition: SyncMediaTimelinePositionData;
            val endPosition = node.get("endPosition")?.let {
                if (it is ObjectNode) {
                    SyncMediaTimelinePositionData.parse(it)
                }
                else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $it")
                }
            }
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'endPosition'")

            // startPosition: SyncMediaTimelinePositionData;
            val startPosition = node.get("startPosition")?.let {
                if (it is ObjectNode) {
                    SyncMediaTimelinePositionData.parse(it)
                }
                else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $it")
                }
            }
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'startPosition'")

            return SyncMediaEngineEventTargetXmlElementNodeData(

                nodeType,
                parent,
                attributes,
                namespaceURI,
                nodeName,
                prefix,
                endPosition,
                startPosition

            )
        }
    }
}
