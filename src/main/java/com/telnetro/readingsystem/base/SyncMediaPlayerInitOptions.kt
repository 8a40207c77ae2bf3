/*
 * Holds the options used when a sync media player is created and converts them to and from Jackson
 * JSON. serialize writes the three settings as field name and value pairs inside an object the
 * caller has opened. parse uses the constructor's defaults for any absent key.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

public data class SyncMediaPlayerInitOptions public constructor(
  /**
   * Set to true (default) to add default media renderers.
   */
  val addDefaultMediaObjectRenderers: Boolean = true,
  val preloadAheadMs: Int = 20000,
  val preloadBehindMs: Int = 5000
) {
  /**
   * Writes fields only, so the caller must have started the enclosing object and must end it
   * afterwards.
   */
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("addDefaultMediaObjectRenderers")
    generator.writeBoolean(this.addDefaultMediaObjectRenderers)
    generator.writeFieldName("preloadAheadMs")
    generator.writeNumber(this.preloadAheadMs)
    generator.writeFieldName("preloadBehindMs")
    generator.writeNumber(this.preloadBehindMs)
  }

  public companion object {
    public fun parse(node: ObjectNode): SyncMediaPlayerInitOptions {
      val addDefaultMediaObjectRenderers = run {
        val child = node.get("addDefaultMediaObjectRenderers")
        var result = true
        if (child != null) {
          result = child.asBoolean()
        }
        result
      }

      val preloadAheadMs = run {
        val child = node.get("preloadAheadMs")
        // Matches the constructor default of 20000 ms; if either default is changed, the other
        // must be changed too, or parsing JSON without this key will disagree with direct
        // construction.
        var result = 20000
        if (child != null) {
          // asInt converts any node that is present, so {"preloadAheadMs": null} gives 0 rather
          // than the default 20000.
          result = child.asInt()
        }
        result
      }

      val preloadBehindMs = run {
        val child = node.get("preloadBehindMs")
        var result = 5000
        if (child != null) {
          result = child.asInt()
        }
        result
      }

      return SyncMediaPlayerInitOptions(
        addDefaultMediaObjectRenderers = addDefaultMediaObjectRenderers,
        preloadAheadMs = preloadAheadMs,
        preloadBehindMs = preloadBehindMs
      )
    }
  }
}
