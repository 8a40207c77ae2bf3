/*
 * Carries one text-to-speech utterance: its character offset, id, optional target element and
 * localizable text, with Jackson conversion in both directions. serialize writes all four fields
 * into an object the caller has already opened, nesting nodeData and text as objects. parse
 * demands every key, and serialize always writes each one.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.base.LocalizableString
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class TtsUtteranceData(
  val charOffset: Int,
  val id: Int,
  val nodeData: EngineEventTargetXmlElementNodeData?,
  val text: LocalizableString,
) {
  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("charOffset")
    generator.writeNumber(this.charOffset)

    generator.writeFieldName("id")
    generator.writeNumber(this.id)

    // nodeData is written as an explicit null rather than left out, because parse below rejects a
    // missing key but accepts null.
    if (this.nodeData != null) {
      generator.writeFieldName("nodeData")
      generator.writeStartObject()
      this.nodeData.serialize(generator)
      generator.writeEndObject()
    } else {
      generator.writeNullField("nodeData")
    }

    generator.writeFieldName("text")
    generator.writeStartObject()
    this.text.serialize(generator)
    generator.writeEndObject()
  }

  companion object {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): TtsUtteranceData {

      // Only an absent key throws here; any present node goes through asInt, so a text value "12"
      // yields 12.
      val charOffset = node.get("charOffset")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'charOffset'")

      val id = node.get("id")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'id'")

      // Three cases: a missing key throws, JSON null becomes null, and anything else must be an
      // object.
      val nodeData: EngineEventTargetXmlElementNodeData? = if (node.get("nodeData") == null) {
        throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'nodeData'")
      } else if (node.get("nodeData").isNull) {
        null
      } else {
        if (node.get("nodeData") is ObjectNode) {
          EngineEventTargetXmlElementNodeData.parse(node.get("nodeData") as ObjectNode)
        } else {
          throw IOException("JsonParser: Expected an object when parsing EngineEventTargetXmlElementNodeData. Actual: ${node.get("nodeData")}")
        }
      }

      val text: LocalizableString = if (node.get("text") == null) {
        throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'text'")
      } else if (node.get("text") is ObjectNode) {
        LocalizableString.parse(node.get("text") as ObjectNode)
      } else {
        throw IOException("JsonParser: Expected an object when parsing LocalizableString. Actual: ${node.get("text")}")
      }

      return TtsUtteranceData(
        charOffset = charOffset,
        id = id,
        nodeData = nodeData,
        text = text,
      )
    }
  }
}
