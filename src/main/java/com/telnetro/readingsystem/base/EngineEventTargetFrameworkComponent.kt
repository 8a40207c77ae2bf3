/*
 * Lists the framework components an event target can belong to, each mapped to a JSON string
 * identical to its constant name. serialize writes that string as a bare value, and parse maps
 * text back to a constant, throwing IOException for unknown text.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 *  Enum type that can describe different framework components.
 */
public enum class EngineEventTargetFrameworkComponent(
    public val `value`: String) {
  APP_WINDOW("APP_WINDOW"),
  READER_DOCUMENT("READER_DOCUMENT"),
  READER_VIEW("READER_VIEW"),
  READER_VIEW_ANNOTATION("READER_VIEW_ANNOTATION");

  @Throws(IOException::class)
  public fun serialize(generator: JsonGenerator) {
    generator.writeString(this.value)
  }

  public companion object {
    /**
     * Built once, on first use, and keyed by value, so lookup is exact and case-sensitive:
     * "app_window" is rejected.
     */
    private val valueMapper by lazy { EngineEventTargetFrameworkComponent.values().associateBy({ it.value }, { it }) }

    @Throws(IOException::class)
    public fun parse(node: JsonNode): EngineEventTargetFrameworkComponent {
      val value = valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for EngineEventTargetFrameworkComponent: '${node}'")

      return value
    }
  }
}
