/*
 * Maps the two location kinds to the exact strings used in JSON and back.
 */
package com.telnetro.nativebridge.message.common

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class WebClientLocationType(val value: String) {
  LOCATOR("LOCATOR"),
  NAVIGATION_ITEM("NAVIGATION_ITEM");

  companion object {
    /**
     * Built on first use; lookups are case-sensitive, and any text not in the map, including the
     * empty text an object node yields, makes parse raise IOException naming the node.
     */
    private val valueMapper: Map<String, WebClientLocationType> by lazy {
      HashMap<String, WebClientLocationType>().apply {
        values().forEach {
          this[it.value] = it
        }
      }
    }

    @Throws(IOException::class)
    fun parse(node: JsonNode): WebClientLocationType {
      return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for WebClientLocationType: '$node'")
    }
  }

  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    generator.writeString(this.value)
  }
}
