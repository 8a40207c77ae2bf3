/*
 * Holds one engine event target and converts it to and from Jackson JSON. It records the framework
 * component, an optional locator, the media type, optional XML element node data, an object type
 * and an optional spine index. serialize writes only field names and values, so the caller must
 * open and close the enclosing object. The nested locator and nodeData get their own braces, and
 * absent values are written as explicit JSON nulls. parse reverses this from an ObjectNode: every
 * key except objectType must be present, even when its value is null.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public open class EngineEventTargetData {
  public val frameworkComponent: EngineEventTargetFrameworkComponent
  public val locator: SimpleLocatorData?
  public val mediaType: String
  public val nodeData: EngineEventTargetXmlElementNodeData?
  public val objectType: EngineEventTargetObjectType
  /**
   * Index of the reader document in the spine, or null when unknown; it is written as a JSON
   * number or as null.
   */
  public val readerDocumentIndexInSpine: Int?

  public constructor(
    frameworkComponent: EngineEventTargetFrameworkComponent,
    locator: SimpleLocatorData?,
    mediaType: String,
    nodeData: EngineEventTargetXmlElementNodeData?,
    objectType: EngineEventTargetObjectType = EngineEventTargetObjectType.ENGINE_EVENT_TARGET,
    readerDocumentIndexInSpine: Int?) {
      this.frameworkComponent = frameworkComponent
      this.locator = locator
      this.mediaType = mediaType
      this.nodeData = nodeData
      this.objectType = objectType
      this.readerDocumentIndexInSpine = readerDocumentIndexInSpine
  }

  /**
   * The caller must call writeStartObject before this and writeEndObject after it. Nullable
   * properties are never omitted but written as null, because parse throws when any key other than
   * objectType is missing.
   */
  @Throws(IOException::class)
  public open fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("frameworkComponent")
    this.frameworkComponent.serialize(generator)
    val locator = this.locator
    // The type check doubles as the null check: a null locator falls to the else branch and
    // becomes "locator": null.
    if (locator is SimpleLocatorData) {
      generator.writeFieldName("locator")
      generator.writeStartObject()
      locator.serialize(generator)
      generator.writeEndObject()
    } else {
      generator.writeNullField("locator")
    }
    generator.writeFieldName("mediaType")
    generator.writeString(this.mediaType)
    val nodeData = this.nodeData
    if (nodeData is EngineEventTargetXmlElementNodeData) {
      generator.writeFieldName("nodeData")
      generator.writeStartObject()
      nodeData.serialize(generator)
      generator.writeEndObject()
    } else {
      generator.writeNullField("nodeData")
    }
    generator.writeFieldName("objectType")
    this.objectType.serialize(generator)
    val readerDocumentIndexInSpine = this.readerDocumentIndexInSpine
    if (readerDocumentIndexInSpine is Int) {
      generator.writeFieldName("readerDocumentIndexInSpine")
      generator.writeNumber(readerDocumentIndexInSpine)
    } else {
      generator.writeNullField("readerDocumentIndexInSpine")
    }
  }

  public companion object {
    @Throws(IOException::class)
    public fun parse(node: ObjectNode): EngineEventTargetData {
      // Each required key throws IOException when absent, so a JSON object without
      // frameworkComponent fails before anything else is read.
      val frameworkComponent = node.get("frameworkComponent")
        ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'frameworkComponent'")

      val parsedFrameworkComponent = EngineEventTargetFrameworkComponent.parse(frameworkComponent)

      val locator = node.get("locator")
        ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'locator'")

      // A JSON null becomes a Kotlin null, while a present value that is not an object, such as a
      // string, throws instead of being ignored.
      val parsedLocator = if (locator.isNull) {
        null
      } else {
        if (locator !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${locator}")
        SimpleLocatorData.parse(locator)
      }

      val mediaType = node.get("mediaType")
        ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'mediaType'")

      // asText does not check the node type, so a numeric value such as 5 is accepted as the text
      // "5".
      val parsedMediaType = mediaType.asText()

      val nodeData = node.get("nodeData")
        ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'nodeData'")

      val parsedNodeData = if (nodeData.isNull) {
        null
      } else {
        if (nodeData !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing EngineEventTargetXmlElementNodeData. Actual: ${nodeData}")
        EngineEventTargetXmlElementNodeData.parse(nodeData)
      }

      // objectType is the only optional key: when absent it defaults to ENGINE_EVENT_TARGET,
      // matching the constructor default. A present but unknown value throws in parse, including
      // JSON null, whose text "null" matches no entry.
      val objectType = node.get("objectType")
      val parsedObjectType = if (objectType == null) {
        EngineEventTargetObjectType.ENGINE_EVENT_TARGET
      } else {
        EngineEventTargetObjectType.parse(objectType)
      }

      val readerDocumentIndexInSpine = node.get("readerDocumentIndexInSpine")
        ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'readerDocumentIndexInSpine'")

      val parsedReaderDocumentIndexInSpine = if (readerDocumentIndexInSpine.isNull) {
        null
      } else {
        // asInt coerces rather than validates: a textual "3" yields 3, and a value that cannot be
        // converted yields 0 instead of an error.
        readerDocumentIndexInSpine.asInt()
      }

      // The parsed objectType is passed through unchanged, so this base class can come back tagged
      // SYNC_MEDIA_SEGMENT_TARGET.
      return EngineEventTargetData(
        frameworkComponent = parsedFrameworkComponent,
        locator = parsedLocator,
        mediaType = parsedMediaType!!,
        nodeData = parsedNodeData,
        objectType = parsedObjectType,
        readerDocumentIndexInSpine = parsedReaderDocumentIndexInSpine,
      )
    }
  }
}
