/*
 * Holds four integer weights, one each for audio, iframe, image and video elements, and maps them
 * to and from JSON fields. Every weight is optional in the input and falls back to 50, which
 * matches the constructor defaults.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

public data class EpubCharacterPageCountEstimationOptions(
  public val audioElementWeight: Int = 50,
  public val iframeElementWeight: Int = 50,
  public val imageElementWeight: Int = 50,
  public val videoElementWeight: Int = 50,
) {
    public companion object {
      public fun parse(node: ObjectNode): EpubCharacterPageCountEstimationOptions {
        return EpubCharacterPageCountEstimationOptions(
          audioElementWeight = node["audioElementWeight"]?.let { it.asInt() } ?: 50,
          iframeElementWeight = node["iframeElementWeight"]?.let { it.asInt() } ?: 50,
          imageElementWeight = node["imageElementWeight"]?.let { it.asInt() } ?: 50,
          videoElementWeight = node["videoElementWeight"]?.let { it.asInt() } ?: 50,
        )
      }
    }

  /**
   * All four weights are always written, even when they equal the default, inside an object that
   * the caller opens and closes.
   */
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("audioElementWeight")
    generator.writeNumber(this.audioElementWeight)

    generator.writeFieldName("iframeElementWeight")
    generator.writeNumber(this.iframeElementWeight)

    generator.writeFieldName("imageElementWeight")
    generator.writeNumber(this.imageElementWeight)

    generator.writeFieldName("videoElementWeight")
    generator.writeNumber(this.videoElementWeight)
  }
}
