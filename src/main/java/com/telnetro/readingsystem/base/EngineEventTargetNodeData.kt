/*
 * Describes an event target's node as a type tag plus an optional chain of parent nodes. serialize
 * recurses up the chain, nesting each parent as an object with its own nodeType and parent fields.
 * parse walks the same chain and picks each parent's parser from its nodeType text: "101" selects
 * the sync-media XML element parser, "1" the XML element parser, and "0" this base parser. The
 * outermost object is always built as this base class, whatever its nodeType says.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 *  Node data for a generic engine event target.
 */
public open class EngineEventTargetNodeData {
  public val nodeType: EngineEventTargetNodeType
  public val parent: EngineEventTargetNodeData?

  public constructor(nodeType: EngineEventTargetNodeType = EngineEventTargetNodeType.UNKNOWN, parent: EngineEventTargetNodeData?) {
      this.nodeType = nodeType
      this.parent = parent
  }

  @Throws(IOException::class)
  public open fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("nodeType")
    this.nodeType.serialize(generator)
    val parent = this.parent
    if (parent is EngineEventTargetNodeData) {
      generator.writeFieldName("parent")
      generator.writeStartObject()
      parent.serialize(generator)
      generator.writeEndObject()
    } else {
      generator.writeNullField("parent")
    }
  }

  public companion object {
    @Throws(IOException::class)
    public fun parse(node: ObjectNode): EngineEventTargetNodeData {
      // At the top level, a missing nodeType falls back to UNKNOWN. The parent key, however, is
      // required and may only be null.
      val nodeType = node.get("nodeType")
      val parsedNodeType = if (nodeType == null) {
        EngineEventTargetNodeType.UNKNOWN
      } else {
        EngineEventTargetNodeType.parse(nodeType)
      }

      val parent = node.get("parent")
        ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetNodeData: 'parent'")

      val parsedParent = if (parent.isNull) {
        null
      } else {
        if (parent !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing EngineEventTargetNodeData. Actual: ${parent}")
        // A parent must carry nodeType, unlike the top level, because its value decides the
        // subtype. It is compared as text, so a numeric 1 and a string "1" both select the XML
        // element parser.
        val subtypeValue = (parent.get("nodeType") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetNodeData: 'nodeType'")).asText()
        when(subtypeValue) {
          "101" -> SyncMediaEngineEventTargetXmlElementNodeData.parse(parent)
          "1" -> EngineEventTargetXmlElementNodeData.parse(parent)
          "0" -> EngineEventTargetNodeData.parse(parent)
          else -> throw IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetNodeData: '${subtypeValue}'")
        }
      }

      // Recursion depth equals the length of the parent chain, since each nested parent triggers
      // one more parse call.
      return EngineEventTargetNodeData(
        nodeType = parsedNodeType,
        parent = parsedParent,
      )
    }
  }
}
