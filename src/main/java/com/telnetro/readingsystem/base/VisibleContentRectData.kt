/*
 * Describes one rectangle of visible content with Jackson conversion: its client rectangle, a
 * locator, optional target node data, and whether it is a line box or an element. serialize writes
 * the fields into an object the caller has already opened and leaves nodeData out when it is null;
 * parse reverses this. clientRect, locator and type are required. nodeData is polymorphic, and a
 * nodeType value inside it picks the concrete parser.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.base.Rect
import com.telnetro.core.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class VisibleContentRectData(
  val clientRect: Rect,
  val locator: SimpleLocatorData,
  val nodeData: EngineEventTargetNodeData? = null,
  val type: VisibleContentRectType,
) {
  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("clientRect")
    generator.writeStartObject()
    this.clientRect.serialize(generator)
    generator.writeEndObject()

    generator.writeFieldName("locator")
    generator.writeStartObject()
    this.locator.serialize(generator)
    generator.writeEndObject()

    // A null nodeData is omitted entirely; parse treats the missing key as null.
    if (this.nodeData != null) {
      generator.writeFieldName("nodeData")
      generator.writeStartObject()
      this.nodeData.serialize(generator)
      generator.writeEndObject()
    }

    // type goes out as a bare number, not an object.
    generator.writeFieldName("type")
    this.type.serialize(generator)
  }

  companion object {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): VisibleContentRectData {

      val clientRect: Rect = if (node.get("clientRect") == null) {
        throw IOException("JsonParser: Property missing when parsing VisibleContentRectData: 'clientRect'")
      } else if (node.get("clientRect") is ObjectNode) {
        Rect.parse(node.get("clientRect") as ObjectNode)
      } else {
        throw IOException("JsonParser: Expected an object when parsing Rect. Actual: ${node.get("clientRect")}")
      }

      val locator: SimpleLocatorData = if (node.get("locator") == null) {
        throw IOException("JsonParser: Property missing when parsing VisibleContentRectData: 'locator'")
      } else if (node.get("locator") is ObjectNode) {
        SimpleLocatorData.parse(node.get("locator") as ObjectNode)
      } else {
        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${node.get("locator")}")
      }

      // An absent key gives null, but a present value that is not an object throws.
      val nodeData: EngineEventTargetNodeData? = if (node.get("nodeData") == null) {
        null
      } else {
        if (node.get("nodeData") is ObjectNode) {
          // The "nodeType" discriminator selects the concrete subtype parser.
          val nodeType = ((node.get("nodeData") as ObjectNode).get("nodeType") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetNodeData: 'nodeType'")).asText()
          // nodeType is compared as text, so a numeric 1 and a string "1" both select
          // EngineEventTargetXmlElementNodeData. Each parser receives the whole nodeData object,
          // discriminator included, and a value such as 2 throws.
          when (nodeType) {
            "0" -> EngineEventTargetNodeData.parse((node.get("nodeData") as ObjectNode))
            "1" -> EngineEventTargetXmlElementNodeData.parse((node.get("nodeData") as ObjectNode))
            "101" -> SyncMediaEngineEventTargetXmlElementNodeData.parse((node.get("nodeData") as ObjectNode))
            else ->
              throw IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetNodeData: '$nodeType'")
          }
        } else {
          throw IOException("JsonParser: Expected an object when parsing EngineEventTargetNodeData. Actual: ${node.get("nodeData")}")
        }
      }

      // Only presence is checked here; VisibleContentRectType.parse decides whether the value is a
      // valid code.
      val type: VisibleContentRectType = if (node.get("type") == null) {
        throw IOException("JsonParser: Property missing when parsing VisibleContentRectData: 'type'")
      } else {
        VisibleContentRectType.parse(node.get("type"))
      }

      return VisibleContentRectData(
        clientRect = clientRect,
        locator = locator,
        nodeData = nodeData,
        type = type,
      )
    }
  }
}
