/*
 * Numeric codes for the kind of node data, written as bare JSON numbers. parse reads them with
 * asInt, so a string "101" also maps to SYNC_MEDIA_XML_ELEMENT. Numbers other than 0, 1 and 101
 * throw IOException, while non-numeric text coerces to 0 and becomes UNKNOWN.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 *  Describes the purpose of the node data.
 */
public enum class EngineEventTargetNodeType(
    public val `value`: Int) {
  UNKNOWN(0),
  XML_ELEMENT(1),
  SYNC_MEDIA_XML_ELEMENT(101);

  @Throws(IOException::class)
  public fun serialize(generator: JsonGenerator) {
    generator.writeNumber(this.value)
  }

  public companion object {
    private val valueMapper by lazy { EngineEventTargetNodeType.values().associateBy({ it.value }, { it }) }

    @Throws(IOException::class)
    public fun parse(node: JsonNode): EngineEventTargetNodeType {
      val value = valueMapper[node.asInt()] ?: throw IOException("JsonParser: Unexpected enum value for EngineEventTargetNodeType: '${node}'")

      return value
    }
  }
}
