/*
 * Tags which kind of event target data object a JSON payload holds, written as a string equal to
 * the constant name. EngineEventTargetData.parse uses ENGINE_EVENT_TARGET when the tag is absent.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 *  Enum type that can describe different event target data object types.
 */
public enum class EngineEventTargetObjectType(
    public val `value`: String) {
  ENGINE_EVENT_TARGET("ENGINE_EVENT_TARGET"),
  SYNC_MEDIA_SEGMENT_TARGET("SYNC_MEDIA_SEGMENT_TARGET");

  @Throws(IOException::class)
  public fun serialize(generator: JsonGenerator) {
    generator.writeString(this.value)
  }

  public companion object {
    private val valueMapper by lazy { EngineEventTargetObjectType.values().associateBy({ it.value }, { it }) }

    @Throws(IOException::class)
    public fun parse(node: JsonNode): EngineEventTargetObjectType {
      // Lookup is exact, so any other text, including the "null" text of a JSON null, throws
      // IOException.
      val value = valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for EngineEventTargetObjectType: '${node}'")

      return value
    }
  }
}
