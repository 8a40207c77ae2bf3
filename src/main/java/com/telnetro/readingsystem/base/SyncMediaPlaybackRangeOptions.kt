/*
 * Holds the options that control a playback range and converts them to and from Jackson JSON.
 * serialize emits the four settings as field name and value pairs, delegating the seek behaviour
 * value to its enum. parse reads each key from an ObjectNode and falls back to the same defaults
 * the constructor uses when a key is absent.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class SyncMediaPlaybackRangeOptions public constructor(
  val alwaysInitiallySeekToRangeStart: Boolean = true,
  val pauseOnRangeRemoved: Boolean = false,
  val removeRangeOnEndReached: Boolean = true,
  val seekBehaviour: SyncMediaRangeSeekBehavior = SyncMediaRangeSeekBehavior.ALWAYS_REMOVE_RANGE
) {
  /**
   * Writes field names and values only, with no writeStartObject or writeEndObject, so the caller
   * must open the enclosing JSON object before calling this and close it afterwards.
   */
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("alwaysInitiallySeekToRangeStart")
    generator.writeBoolean(this.alwaysInitiallySeekToRangeStart)
    generator.writeFieldName("pauseOnRangeRemoved")
    generator.writeBoolean(this.pauseOnRangeRemoved)
    generator.writeFieldName("removeRangeOnEndReached")
    generator.writeBoolean(this.removeRangeOnEndReached)
    generator.writeFieldName("seekBehaviour")
    this.seekBehaviour.serialize(generator)
  }

  public companion object {
    public fun parse(node: ObjectNode): SyncMediaPlaybackRangeOptions {
      val alwaysInitiallySeekToRangeStart = run {
        // Only an absent key keeps the default; a present key always goes through asBoolean, so
        // {"alwaysInitiallySeekToRangeStart": null} gives false rather than true.
        val child = node.get("alwaysInitiallySeekToRangeStart")
        var result = true
        if (child != null) {
          result = child.asBoolean()
        }
        result
      }

      val pauseOnRangeRemoved = run {
        val child = node.get("pauseOnRangeRemoved")
        var result = false
        if (child != null) {
          result = child.asBoolean()
        }
        result
      }

      val removeRangeOnEndReached = run {
        val child = node.get("removeRangeOnEndReached")
        var result = true
        if (child != null) {
          result = child.asBoolean()
        }
        result
      }

      val seekBehaviour = run {
        val child = node.get("seekBehaviour")
        var result = SyncMediaRangeSeekBehavior.ALWAYS_REMOVE_RANGE
        if (child != null) {
          // An explicit value is handed to the enum's own parser, so an unrecognised value is
          // handled there rather than falling back to ALWAYS_REMOVE_RANGE.
          result = SyncMediaRangeSeekBehavior.parse(child)
        }
        result
      }

      return SyncMediaPlaybackRangeOptions(
        alwaysInitiallySeekToRangeStart = alwaysInitiallySeekToRangeStart,
        pauseOnRangeRemoved = pauseOnRangeRemoved,
        removeRangeOnEndReached = removeRangeOnEndReached,
        seekBehaviour = seekBehaviour
      )
    }
  }
}
