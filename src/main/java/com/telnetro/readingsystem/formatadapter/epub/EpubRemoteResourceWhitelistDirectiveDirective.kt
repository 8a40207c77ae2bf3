package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * EPUB remote resource whitelist directive directive.
 */
enum class EpubRemoteResourceWhitelistDirectiveDirective(val value: String) {
  /**
   * Whitelisted source is allowed for child-src.
   */
  CHILD_SRC("child-src"),
  
  /**
   * Whitelisted source is allowed for connect-src.
   */
  CONNECT_SRC("connect-src"),
  
  /**
   * Whitelisted source is allowed for default-src.
   */
  DEFAULT_SRC("default-src"),
  
  /**
   * Whitelisted source is allowed for font-src.
   */
  FONT_SRC("font-src"),
  
  /**
   * Whitelisted source is allowed for frame-src.
   */
  FRAME_SRC("frame-src"),
  
  /**
   * Whitelisted source is allowed for img-src.
   */
  IMG_SRC("img-src"),
  
  /**
   * Whitelisted source is allowed for media-src.
   */
  MEDIA_SRC("media-src"),
  
  /**
   * Whitelisted source is allowed for object-src.
   */
  OBJECT_SRC("object-src"),
  
  /**
   * Whitelisted source is allowed for script-src.
   */
  SCRIPT_SRC("script-src"),
  
  /**
   * Whitelisted source is allowed for style-src.
   */
  STYLE_SRC("style-src");

  /**
   * Writes the hyphenated wire value, for example IMG_SRC becomes "img-src", never the enum name.
   */
  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    generator.writeString(this.value)
  }

  companion object {
    /**
     * Keys are the lowercase hyphenated strings, so parse accepts "img-src" and rejects "IMG_SRC".
     * Because serialize writes the same strings, values round-trip.
     */
    private val valueMapper: Map<String, EpubRemoteResourceWhitelistDirectiveDirective> by lazy {
      HashMap<String, EpubRemoteResourceWhitelistDirectiveDirective>().apply {
        EpubRemoteResourceWhitelistDirectiveDirective.values().forEach { entry ->
          this[entry.value] = entry
        }
      }
    }

    /**
     * An unknown or differently cased directive throws IOException.
     */
    @Throws(IOException::class)
    fun parse(node: JsonNode): EpubRemoteResourceWhitelistDirectiveDirective = valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for EpubRemoteResourceWhitelistDirectiveDirective: '$node'")
  }
}
