/*
 * Lists where a sync media position lies relative to the visible range, with NO_MATCHING_DOCUMENT
 * as an extra case. Each constant serializes as a JSON string equal to its name, and parse maps
 * text back, throwing IOException on unknown text.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class SyncMediaPositionRelativeToVisibleRange(public val `value`: String) {
  VISIBLE("VISIBLE"),
  NEXT("NEXT"),
  PREVIOUS("PREVIOUS"),
  AFTER_NEXT("AFTER_NEXT"),
  BEFORE_PREVIOUS("BEFORE_PREVIOUS"),
  NO_MATCHING_DOCUMENT("NO_MATCHING_DOCUMENT");

  public fun serialize(generator: JsonGenerator) {
    generator.writeString(this.value)
  }

  public companion object {
    /**
     * Built lazily on first use, so it is filled once from values() and maps each constant's value
     * string to the constant.
     */
    private val valueMapper: Map<String, SyncMediaPositionRelativeToVisibleRange> by lazy {
      val result = hashMapOf<String, SyncMediaPositionRelativeToVisibleRange>()

      for (value in SyncMediaPositionRelativeToVisibleRange.values()) {
        result[value.value] = value
      }

      result
    }

    public fun parse(node: JsonNode): SyncMediaPositionRelativeToVisibleRange {
      val value = valueMapper[node.asText()]

      if (value == null) {
        // The message embeds the node's JSON form, so a text node appears with its quotes, for
        // example '"SIDE"'.
        throw IOException("JsonParser: Unexpected enum value for SyncMediaPositionRelativeToVisibleRange: '${node}'")
      }

      return value
    }

  }
}
