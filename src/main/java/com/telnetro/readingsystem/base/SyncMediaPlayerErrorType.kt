/*
 * Lists the player's error kinds, each serialized as a JSON string equal to its name. parse maps
 * text back through a lookup table and throws IOException for any text that matches no constant.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class SyncMediaPlayerErrorType(public val `value`: String) {
  AUDIO_PLAYER_DESTROYED("AUDIO_PLAYER_DESTROYED"),
  MEDIA_NOT_SUPPORTED("MEDIA_NOT_SUPPORTED"),
  PLAYBACK_NOT_ALLOWED("PLAYBACK_NOT_ALLOWED"),
  MEDIA_LOAD_ERROR("MEDIA_LOAD_ERROR"),
  UNKNOWN_ERROR("UNKNOWN_ERROR");

  public fun serialize(generator: JsonGenerator) {
    generator.writeString(this.value)
  }

  public companion object {
    /**
     * Built once, on first access, from values() and keyed by each constant's string value.
     */
    private val valueMapper: Map<String, SyncMediaPlayerErrorType> by lazy {
      val result = hashMapOf<String, SyncMediaPlayerErrorType>()

      for (value in SyncMediaPlayerErrorType.values()) {
        result[value.value] = value
      }

      result
    }

    public fun parse(node: JsonNode): SyncMediaPlayerErrorType {
      // Matching is exact and case-sensitive: the text "media_load_error" is not a key, so it
      // throws.
      val value = valueMapper[node.asText()]

      if (value == null) {
        throw IOException("JsonParser: Unexpected enum value for SyncMediaPlayerErrorType: '${node}'")
      }

      return value
    }

  }
}
