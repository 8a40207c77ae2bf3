package com.telnetro.readingsystem.base

import com.telnetro.core.base.AttributeData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * This class represents a mark that provides metadata about a specific range within related block data.
 * It includes information about the associated attributes, the start and end offsets defining the range, and the mark type.
 *
 * @property attributes Metadata attributes associated with the mark in the context of the block data.
 * @property endOffset The end offset in the text where the mark ends.
 * @property startOffset The start offset in the text where the mark begins.
 * @property type The type of mark.
 *
 */
public data class ContentBlockMarkData internal constructor(
  public val attributes: List<AttributeData>,
  public val endOffset: Int,
  public val startOffset: Int,
  public val type: ContentBlockMarkType,
) {
  public companion object {
    /**
     * All four properties are required, and a missing key throws IOException naming it. Keys are
     * looked up by name, so their order in the JSON does not matter.
     */
    @Throws(IOException::class)
    public fun parse(node: ObjectNode): ContentBlockMarkData {
      val attributesNode = node.get("attributes")
          ?: throw IOException("JsonParser: Property missing when parsing ContentBlockMarkData: 'attributes'")
      val attributes = attributesNode.map { node ->
        if (node !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing AttributeData. Actual: $node")
        }

        AttributeData.parse(node)
      }

      val endOffsetNode = node.get("endOffset")
          ?: throw IOException("JsonParser: Property missing when parsing ContentBlockMarkData: 'endOffset'")
      val endOffset = endOffsetNode.asInt()

      val startOffsetNode = node.get("startOffset")
          ?: throw IOException("JsonParser: Property missing when parsing ContentBlockMarkData: 'startOffset'")
      // The offsets are not checked against each other or the text: startOffset may exceed
      // endOffset or be negative. asInt turns a non-numeric value into 0 instead of throwing.
      val startOffset = startOffsetNode.asInt()

      val typeNode = node.get("type")
          ?: throw IOException("JsonParser: Property missing when parsing ContentBlockMarkData: 'type'")
      val type = ContentBlockMarkType.parse(typeNode)

      return ContentBlockMarkData(
        attributes = attributes,
        endOffset = endOffset,
        startOffset = startOffset,
        type = type
      )
    }
  }

  /**
   * Writes only the fields. The enclosing object is opened and closed by the caller, as
   * ContentBlockData.serialize does for each mark.
   */
  @Throws(IOException::class)
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("attributes")
    generator.writeStartArray()
    for (entry in attributes) {
      generator.writeStartObject()
      entry.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()
    generator.writeFieldName("endOffset")
    generator.writeNumber(endOffset)
    generator.writeFieldName("startOffset")
    generator.writeNumber(startOffset)
    generator.writeFieldName("type")
    type.serialize(generator)
  }
}
