/*
 * Lists the console log levels with the lowercase strings used on the wire and converts between
 * the two.
 */
package com.telnetro.nativebridge.message.console

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ConsoleNotificationLogType(val value: String) {
  DEBUG("debug"),
  ERROR("error"),
  INFO("info"),
  LOG("log"),
  ONERROR("onerror"),
  WARN("warn");

  companion object {
    /**
     * Keyed by the lowercase value, so parse accepts "warn" but throws IOException for "WARN"; the
     * map is filled once, on the first lookup.
     */
    private val valueMapper: Map<String, ConsoleNotificationLogType> by lazy {
      HashMap<String, ConsoleNotificationLogType>().apply {
        values().forEach {
          this[it.value] = it
        }
      }
    }

    @Throws(IOException::class)
    fun parse(node: JsonNode): ConsoleNotificationLogType {
      return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ConsoleNotificationLogType: '$node'")
    }
  }

  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    generator.writeString(this.value)
  }
}
