/*
 * Converts a tree of content blocks between Jackson JSON nodes and immutable Kotlin values.
 * `parse` reads each required key from an `ObjectNode`, hands nested attributes, marks, block
 * class and block type to their own `parse` methods, and calls itself for each child block.
 * `serialize` writes the same keys back as field/value pairs in alphabetical order. The caller
 * opens and closes the surrounding JSON object. `parentId` and `resourceHrefs` must be present as
 * keys but may hold JSON null.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.base.AttributeData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * This class represents the data structure for a block of content, including its attributes, class, type, and associated marks.
 *
 * @property attributes Attributes that provide additional metadata for the block of content.
 * @property blockClass The class of the block content.
 * @property blockType The type of the block content.
 * @property marks Marks within the content block.
 * @property textContent The raw text content of the block.
 *
 */
public data class ContentBlockData internal constructor(
  public val attributes: List<AttributeData>,
  public val blockClass: ContentBlockClass,
  public val blockType: ContentBlockDataBlockType,
  public val children: List<ContentBlockData>,
  public val id: Int,
  public val marks: List<ContentBlockMarkData>,
  public val parentId: Int?,
  public val resourceHrefs: List<String>?,
  public val textContent: String,
) {
  public companion object {
    @Throws(IOException::class)
    public fun parse(node: ObjectNode): ContentBlockData {
      // Each key is required, and a missing one throws IOException at once, so a partly filled
      // block is never built.
      val attributesNode = node.get("attributes")
          ?: throw IOException("JsonParser: Property missing when parsing ContentBlockData: 'attributes'")
      // The lambda parameter shadows the outer `node`; inside the lambda, `node` is the array
      // element.
      val attributes = attributesNode.map { node ->
        if (node !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing AttributeData. Actual: $node")
        }

        AttributeData.parse(node)
      }

      val blockClassNode = node.get("blockClass")
          ?: throw IOException("JsonParser: Property missing when parsing ContentBlockData: 'blockClass'")
      val blockClass = ContentBlockClass.parse(blockClassNode)

      val typeNode = node.get("blockType")
          ?: throw IOException("JsonParser: Property missing when parsing ContentBlockData: 'blockType'")
      val type = ContentBlockDataBlockType.parse(typeNode)

      val childrenNode = node.get("children")
          ?: throw IOException("JsonParser: Property missing when parsing ContentBlockData: 'children'")
      // Parses each child fully before this block is built, so recursion depth follows the nesting
      // depth. Nothing here checks that a child's `parentId` matches this block's `id`.
      val children = childrenNode.map { node ->
        if (node !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing ContentBlockData. Actual: $node")
        }

        ContentBlockData.parse(node)
      }

      val idNode = node.get("id")
          ?: throw IOException("JsonParser: Property missing when parsing ContentBlockData: 'id'")
      // Jackson's `asInt` does not fail on non-numeric values; it returns 0 instead.
      val id = idNode.asInt()

      val marksNode = node.get("marks")
          ?: throw IOException("JsonParser: Property missing when parsing ContentBlockData: 'marks'")
      val marks = marksNode.map { node ->
        if (node !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing ContentBlockMarkData. Actual: $node")
        }

        ContentBlockMarkData.parse(node)
      }

      val parentIdNode = node.get("parentId")
          ?: throw IOException("JsonParser: Property missing when parsing ContentBlockData: 'parentId'")
      // The key must exist but may be JSON null. For example, `"parentId": null` gives null and
      // `"parentId": 7` gives 7.
      val parentId = if (parentIdNode.isNull) null else parentIdNode.asInt()

      val resourceHrefsNode = node.get("resourceHrefs")
          ?: throw IOException("JsonParser: Property missing when parsing ContentBlockData: 'resourceHrefs'")
      // JSON null gives a null list, while `[]` gives an empty list, so the two stay distinct.
      // Each element is turned into a string with `asText`.
      val resourceHrefs = if (resourceHrefsNode.isNull) null else resourceHrefsNode.map { node ->
        node.asText()
      }

      val textContentNode = node.get("textContent")
          ?: throw IOException("JsonParser: Property missing when parsing ContentBlockData: 'textContent'")
      // `asText` also accepts non-text nodes; a number 5 becomes "5".
      val textContent = textContentNode.asText()

      return ContentBlockData(
        attributes = attributes,
        blockClass = blockClass,
        blockType = type,
        children = children,
        id = id,
        marks = marks,
        parentId = parentId,
        resourceHrefs = resourceHrefs,
        textContent = textContent
      )
    }
  }

  @Throws(IOException::class)
  public fun serialize(generator: JsonGenerator) {
    // Writes fields only; the caller must already have called `writeStartObject`.
    generator.writeFieldName("attributes")
    generator.writeStartArray()
    for (entry in attributes) {
      // Nested `serialize` calls also write fields only, so this loop supplies each entry's
      // braces.
      generator.writeStartObject()
      entry.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()
    generator.writeFieldName("blockClass")
    blockClass.serialize(generator)
    generator.writeFieldName("blockType")
    blockType.serialize(generator)
    generator.writeFieldName("children")
    generator.writeStartArray()
    for (entry in children) {
      generator.writeStartObject()
      entry.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()
    generator.writeFieldName("id")
    generator.writeNumber(id)
    generator.writeFieldName("marks")
    generator.writeStartArray()
    for (entry in marks) {
      generator.writeStartObject()
      entry.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()
    // The key is always written, as null when absent, so the output can be read back by `parse`,
    // which needs every key.
    if (parentId != null) {
      generator.writeFieldName("parentId")
      generator.writeNumber(parentId)
    } else {
      generator.writeNullField("parentId")
    }
    // Writes null or an array, never omitting the key, which keeps null and empty lists distinct
    // on a round trip.
    if (resourceHrefs != null) {
      generator.writeFieldName("resourceHrefs")
      generator.writeStartArray()
      for (item in resourceHrefs) {
        generator.writeString(item)
      }
      generator.writeEndArray()
    } else {
      generator.writeNullField("resourceHrefs")
    }
    generator.writeFieldName("textContent")
    generator.writeString(textContent)
  }
}
