package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/** The CSS default font family for the publication.
 *
 *  - `.SERIF`: The default CSS serif font family.
 *  - `.MONOSPACE`: The default CSS monospace font family.
 *  - `.CURSIVE`: The default CSS cursive font family.
 *  - `.SANS_SERIF`: The default CSS sans-serif font family.
 *  - `.FANTASY`: The default CSS fantasy font family.
 */
public enum class PublicationStyleOptionsDefaultFontFamily(public val value: String) {
  CURSIVE("cursive"),
  FANTASY("fantasy"),
  MONOSPACE("monospace"),
  SANS_SERIF("sans-serif"),
  SERIF("serif");

  public fun serialize(generator: JsonGenerator) {
    // Writes the CSS keyword, which is also the key parse looks up, so serialize followed by parse
    // returns the same constant.
    generator.writeString(this.value)
  }

  public companion object {
    /**
     * Built once, on first use, from values(). Lookup is case-sensitive, so "Serif" matches
     * nothing.
     */
    private val valueMapper: kotlin.collections.Map<kotlin.String, PublicationStyleOptionsDefaultFontFamily> by lazy {
      val map = kotlin.collections.HashMap<kotlin.String, PublicationStyleOptionsDefaultFontFamily>()
      for (type in values()) {
        map[type.value] = type
      }
      map
    }

    /**
     * asText turns a non-text node into its text form. An explicit null gives "null" and a number
     * gives e.g. "1". Neither matches, so it throws rather than falling back to SERIF.
     */
    public fun parse(node: JsonNode): PublicationStyleOptionsDefaultFontFamily {
      val value = valueMapper[node.asText()] ?: throw IOException(
        "JsonParser: Unexpected enum value for PublicationStyleOptionsDefaultFontFamily: '${node}'"
      )
      return value
    }
  }
}
