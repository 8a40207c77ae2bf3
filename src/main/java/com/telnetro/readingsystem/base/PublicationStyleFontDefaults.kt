package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Defines default font families for different generic font families.
 *
 */
public data class PublicationStyleFontDefaults(
    /**
     * The default font family to use for the cursive generic font family.
     */
    public val cursive: String? = null,
    /**
     * The default font family to use as a fallback if the specific configuration is not provided.
     */
    public val fallback: String,
    /**
     * The default font family to use for the fantasy generic font family.
     */
    public val fantasy: String? = null,
    /**
     * The default font family to use for the monospace generic font family.
     */
    public val monospace: String? = null,
    /**
     * The default font family to use for the sans-serif generic font family.
     */
    public val sansSerif: String? = null,
    /**
     * The default font family to use for the serif generic font family.
     */
    public val serif: String? = null
  ) {
  /**
   * @hidden
   */
  public fun serialize(generator: JsonGenerator) {
    // Every nullable field is written, as an explicit null when unset. parse treats null and
    // absent alike, so both forms read back the same.
    if (cursive != null) {
      generator.writeFieldName("cursive");
      generator.writeString(cursive);
    } else {
      generator.writeNullField("cursive");
    }

    // fallback is the only required field and is always written as a string.
    generator.writeFieldName("fallback");
    generator.writeString(fallback);

    if (fantasy != null) {
      generator.writeFieldName("fantasy");
      generator.writeString(fantasy);
    } else {
      generator.writeNullField("fantasy");
    }

    if (monospace != null) {
      generator.writeFieldName("monospace");
      generator.writeString(monospace);
    } else {
      generator.writeNullField("monospace");
    }

    if (sansSerif != null) {
      generator.writeFieldName("sansSerif");
      generator.writeString(sansSerif);
    } else {
      generator.writeNullField("sansSerif");
    }

    if (serif != null) {
      generator.writeFieldName("serif");
      generator.writeString(serif);
    } else {
      generator.writeNullField("serif");
    }
  }

  /**
   * @hidden
   */
  public companion object {
    /**
     * @hidden
     */
    public fun parse(node: ObjectNode): PublicationStyleFontDefaults {
      val cursiveNode = node.get("cursive")
      // Absent and JSON null both map to null, so objects that give only fallback still parse.
      val cursive: String? = if (cursiveNode == null || cursiveNode.isNull) null else cursiveNode.asText()

      // A missing fallback fails the whole parse with IOException.
      val fallbackNode = node.get("fallback")
        ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontDefaults: 'fallback'")
      // An explicit JSON null here becomes the text "null" rather than failing.
      val fallback = fallbackNode.asText()

      val fantasyNode = node.get("fantasy")
      val fantasy: String? = if (fantasyNode == null || fantasyNode.isNull) null else fantasyNode.asText()

      val monospaceNode = node.get("monospace")
      val monospace: String? = if (monospaceNode == null || monospaceNode.isNull) null else monospaceNode.asText()

      val sansSerifNode = node.get("sansSerif")
      val sansSerif: String? = if (sansSerifNode == null || sansSerifNode.isNull) null else sansSerifNode.asText()

      val serifNode = node.get("serif")
      val serif: String? = if (serifNode == null || serifNode.isNull) null else serifNode.asText()

      return PublicationStyleFontDefaults(cursive, fallback, fantasy, monospace, sansSerif, serif)
    }
  }
}
