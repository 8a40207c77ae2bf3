package com.telnetro.readingsystem.base

import com.telnetro.core.io.base.MediaType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Styles a font family using @font-face.
 *
 */
public data class PublicationStyleFontFace(
    /**
     * The value of the W3C CSS ```font-family``` property of the font.
     */
    public val family: String,
    /**
     * The value of the W3C CSS ```font-stretch``` property of the font.
     */
    public val fontStretch: String? = null,
    /**
     * The value of the W3C CSS ```font-style``` property of the font.
     */
    public val fontStyle: String? = null,
    /**
     * The value of the W3C CSS ```font-weight``` property of the font.
     */
    public val fontWeight: String? = null,
    /**
     * The media type of the font.
     */
    public val mediaType: MediaType,
    /**
     * The data of the font file.
     */
    public val src: String? = null,
    /**
     * The URL of the font file.
     */
    public val srcUrl: String? = null
  ) {
  /**
   * @hidden
   */
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("family");
    generator.writeString(family);

    // Unlike the font defaults, unset optional fields are left out entirely, not written as null.
    if (fontStretch != null) {
      generator.writeFieldName("fontStretch");
      generator.writeString(fontStretch);
    }

    if (fontStyle != null) {
      generator.writeFieldName("fontStyle");
      generator.writeString(fontStyle);
    }

    if (fontWeight != null) {
      generator.writeFieldName("fontWeight");
      generator.writeString(fontWeight);
    }

    generator.writeFieldName("mediaType");
    // mediaType writes its own value after the field name and is always present.
    mediaType.serialize(generator);

    // src and srcUrl are independent. This class does not require either one, and both may be
    // written.
    if (src != null) {
      generator.writeFieldName("src");
      generator.writeString(src);
    }

    if (srcUrl != null) {
      generator.writeFieldName("srcUrl");
      generator.writeString(srcUrl);
    }
  }

  /**
   * @hidden
   */
  public companion object {
    /**
     * @hidden
     */
    public fun parse(node: ObjectNode): PublicationStyleFontFace {
      // Only family and mediaType are required. Each missing one raises IOException.
      val familyNode = node.get("family")
        ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontFace: 'family'")
      val family = familyNode.asText()

      val fontStretchNode = node.get("fontStretch")
      // Only a missing property maps to null. serialize omits unset fields, so a round trip keeps
      // them unset.
      val fontStretch: String? = if (fontStretchNode == null) null else fontStretchNode.asText()

      val fontStyleNode = node.get("fontStyle")
      val fontStyle: String? = if (fontStyleNode == null) null else fontStyleNode.asText()

      val fontWeightNode = node.get("fontWeight")
      val fontWeight: String? = if (fontWeightNode == null) null else fontWeightNode.asText()

      val mediaTypeNode = node.get("mediaType")
        ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontFace: 'mediaType'")
      val mediaType = MediaType.parse(mediaTypeNode)

      val srcNode = node.get("src")
      val src: String? = if (srcNode == null) null else srcNode.asText()

      val srcUrlNode = node.get("srcUrl")
      val srcUrl: String? = if (srcUrlNode == null) null else srcUrlNode.asText()

      return PublicationStyleFontFace(family, fontStretch, fontStyle, fontWeight, mediaType, src, srcUrl)
    }
  }
}
