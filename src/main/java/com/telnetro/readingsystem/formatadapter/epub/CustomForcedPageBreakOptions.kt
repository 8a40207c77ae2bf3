/*
 * Converts forced page break settings between a Jackson tree and JSON output, held as three rule
 * lists: break after, break before and break markers. parse builds each list from an already read
 * ObjectNode and hands every element to CustomForcedPageBreakOptionsRuleDef.parse. serialize
 * writes the lists back as fields of an object that the caller has already opened. An absent key
 * becomes an empty list, so parse followed by serialize always emits all three arrays, with empty
 * ones written as [].
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class CustomForcedPageBreakOptions(
  public val breakAfterRules: List<CustomForcedPageBreakOptionsRuleDef> = emptyList(),
  public val breakBeforeRules: List<CustomForcedPageBreakOptionsRuleDef> = emptyList(),
  public val breakMarkersRules: List<CustomForcedPageBreakOptionsRuleDef> = emptyList(),
) {
    public companion object {
      public fun parse(node: ObjectNode): CustomForcedPageBreakOptions {
        return CustomForcedPageBreakOptions(
          breakAfterRules =
          node["breakAfterRules"]
            ?.map {
              if (it !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing CustomForcedPageBreakOptionsRuleDef. Actual: $it")
              }

              CustomForcedPageBreakOptionsRuleDef.parse(it)
            }
            ?: emptyList(),
          breakBeforeRules =
          node["breakBeforeRules"]
            ?.map {
              if (it !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing CustomForcedPageBreakOptionsRuleDef. Actual: $it")
              }

              CustomForcedPageBreakOptionsRuleDef.parse(it)
            }
            ?: emptyList(),
          breakMarkersRules =
          node["breakMarkersRules"]
            ?.map {
              if (it !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing CustomForcedPageBreakOptionsRuleDef. Actual: $it")
              }

              CustomForcedPageBreakOptionsRuleDef.parse(it)
            }
            ?: emptyList(),
        )
      }
    }

  /**
   * Writes only fields and no braces, so the caller must call writeStartObject before this and
   * writeEndObject after it, or the output is not valid JSON.
   */
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("breakAfterRules")
    generator.writeStartArray()
    this.breakAfterRules.forEach { it ->
      generator.writeStartObject()
      it.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()

    generator.writeFieldName("breakBeforeRules")
    generator.writeStartArray()
    this.breakBeforeRules.forEach { it ->
      generator.writeStartObject()
      it.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()

    generator.writeFieldName("breakMarkersRules")
    generator.writeStartArray()
    this.breakMarkersRules.forEach { it ->
      generator.writeStartObject()
      it.serialize(generator)
      generator.writeEndObject()
    }

    generator.writeEndArray()
  }
}
