/*
 * Holds a reader's publication style settings in an immutable data class and converts them to and
 * from Jackson JSON. serialize streams the fields in alphabetical key order into an object the
 * caller has already opened. It wraps each nested value in its own start and end object, so the
 * nested serialize methods write only fields. parse reads the same keys from an ObjectNode, falls
 * back to the constructor defaults for absent keys, and raises IOException for nested values of
 * the wrong shape.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.base.Length
import com.telnetro.core.base.RectMargins
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Every property has a default, so PublicationStyleOptions() means serif font, unit scale factors,
 * no overrides and default reset options. parse reapplies the same defaults when a key is missing.
 */
public data class PublicationStyleOptions(
  public val defaultFontFamily: PublicationStyleOptionsDefaultFontFamily = PublicationStyleOptionsDefaultFontFamily.SERIF,
  public val disableCssAnimations: Boolean = false,
  public val fontSet: PublicationStyleFontSet? = null,
  public val fontSizeScaleFactor: Double = 1.0,
  public val letterSpacing: Length? = null,
  public val lineHeightScaleFactor: Double = 1.0,
  public val pageMargins: RectMargins? = null,
  public val palette: PublicationStylePalette? = null,
  public val removePublicationDefinedHorizontalPageMargins: Boolean = false,
  public val textAlignment: PublicationStyleTextAlignmentOptions? = null,
  public val typographyResetOptions: PublicationStyleTypographyResetOptions = PublicationStyleTypographyResetOptions(),
  public val wordSpacing: Length? = null
) {
  /**
   * Writes fields only, so the caller must call writeStartObject before this and writeEndObject
   * after. An absent optional value is written as an explicit JSON null, so its key still appears
   * in the output; pageMargins is the one exception.
   */
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("defaultFontFamily")
    // The enum writes itself as a bare string such as "sans-serif", not as an object, so no start
    // or end object surrounds it.
    this.defaultFontFamily.serialize(generator)
    generator.writeFieldName("disableCssAnimations")
    generator.writeBoolean(this.disableCssAnimations)
    if (this.fontSet != null) {
      generator.writeFieldName("fontSet")
      generator.writeStartObject()
      this.fontSet.serialize(generator)
      generator.writeEndObject()
    } else {
      generator.writeNullField("fontSet")
    }
    generator.writeFieldName("fontSizeScaleFactor")
    generator.writeNumber(this.fontSizeScaleFactor)
    if (this.letterSpacing != null) {
      generator.writeFieldName("letterSpacing")
      generator.writeStartObject()
      this.letterSpacing.serialize(generator)
      generator.writeEndObject()
    } else {
      generator.writeNullField("letterSpacing")
    }
    generator.writeFieldName("lineHeightScaleFactor")
    generator.writeNumber(this.lineHeightScaleFactor)
    // pageMargins is omitted entirely when absent
    if (this.pageMargins != null) {
      // Writing a null here would not parse back, because parse accepts only a missing key or an
      // object for pageMargins.
      generator.writeFieldName("pageMargins")
      generator.writeStartObject()
      this.pageMargins.serialize(generator)
      generator.writeEndObject()
    }
    if (this.palette != null) {
      generator.writeFieldName("palette")
      generator.writeStartObject()
      this.palette.serialize(generator)
      generator.writeEndObject()
    } else {
      generator.writeNullField("palette")
    }
    generator.writeFieldName("removePublicationDefinedHorizontalPageMargins")
    generator.writeBoolean(this.removePublicationDefinedHorizontalPageMargins)
    if (this.textAlignment != null) {
      generator.writeFieldName("textAlignment")
      generator.writeStartObject()
      this.textAlignment.serialize(generator)
      generator.writeEndObject()
    } else {
      generator.writeNullField("textAlignment")
    }
    // This property is not nullable, so it is always written as an object, which matches parse
    // having no null branch for this key.
    generator.writeFieldName("typographyResetOptions")
    generator.writeStartObject()
    this.typographyResetOptions.serialize(generator)
    generator.writeEndObject()
    if (this.wordSpacing != null) {
      generator.writeFieldName("wordSpacing")
      generator.writeStartObject()
      this.wordSpacing.serialize(generator)
      generator.writeEndObject()
    } else {
      generator.writeNullField("wordSpacing")
    }
  }

  public companion object {
    /**
     * Each key is looked up on its own, so the order of keys does not matter and unknown keys are
     * ignored. A missing key takes the constructor default.
     */
    public fun parse(node: ObjectNode): PublicationStyleOptions {
      val defaultFontFamilyNode = node.get("defaultFontFamily")
      // Only a missing key gives SERIF. An explicit JSON null is still a node, reaches the enum
      // parser as the text "null", matches no value and throws.
      val defaultFontFamily = when (defaultFontFamilyNode) {
        null -> PublicationStyleOptionsDefaultFontFamily.SERIF
        else -> PublicationStyleOptionsDefaultFontFamily.parse(defaultFontFamilyNode)
      }
      val disableCssAnimationsNode = node.get("disableCssAnimations")
      // asBoolean converts rather than checks the type: an explicit null or an object yields false
      // instead of an error.
      val disableCssAnimations = when (disableCssAnimationsNode) {
        null -> false
        else -> disableCssAnimationsNode.asBoolean()
      }
      val fontSetNode = node.get("fontSet")
      // A missing key and an explicit null both give null. Any other non-object value, such as a
      // string, throws IOException naming the node.
      val fontSet = when {
        fontSetNode == null     -> null
        fontSetNode.isNull()    -> null
        fontSetNode !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing PublicationStyleFontSet. Actual: $fontSetNode")
        else                    -> PublicationStyleFontSet.parse(fontSetNode)
      }
      val fontSizeScaleFactorNode = node.get("fontSizeScaleFactor")
      // asDouble converts rather than checks: the text "1.5" gives 1.5. An explicit null gives
      // 0.0, not the 1.0 default, because only a missing key reaches the first branch.
      val fontSizeScaleFactor = when (fontSizeScaleFactorNode) {
        null -> 1.0
        else -> fontSizeScaleFactorNode.asDouble()
      }
      val letterSpacingNode = node.get("letterSpacing")
      val letterSpacing = when {
        letterSpacingNode == null     -> null
        letterSpacingNode.isNull()    -> null
        letterSpacingNode !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing Length. Actual: $letterSpacingNode")
        else                    -> Length.parse(letterSpacingNode)
      }
      val lineHeightScaleFactorNode = node.get("lineHeightScaleFactor")
      val lineHeightScaleFactor = when (lineHeightScaleFactorNode) {
        null -> 1.0
        else -> lineHeightScaleFactorNode.asDouble()
      }
      val pageMarginsNode = node.get("pageMargins")
      // Unlike the other optional fields, this has no isNull branch. The key must be missing or an
      // object, and an explicit null is rejected with IOException.
      val pageMargins = when {
        pageMarginsNode == null     -> null
        pageMarginsNode !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing RectMargins. Actual: $pageMarginsNode")
        else                        -> RectMargins.parse(pageMarginsNode)
      }
      val paletteNode = node.get("palette")
      val palette = when {
        paletteNode == null     -> null
        paletteNode.isNull()    -> null
        paletteNode !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing PublicationStylePalette. Actual: $paletteNode")
        else                    -> PublicationStylePalette.parse(paletteNode)
      }
      val removePublicationDefinedHorizontalPageMarginsNode = node.get("removePublicationDefinedHorizontalPageMargins")
      val removePublicationDefinedHorizontalPageMargins = when (removePublicationDefinedHorizontalPageMarginsNode) {
        null -> false
        else -> removePublicationDefinedHorizontalPageMarginsNode.asBoolean()
      }
      val textAlignmentNode = node.get("textAlignment")
      val textAlignment = when {
        textAlignmentNode == null     -> null
        textAlignmentNode.isNull()    -> null
        textAlignmentNode !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing PublicationStyleTextAlignmentOptions. Actual: $textAlignmentNode")
        else                    -> PublicationStyleTextAlignmentOptions.parse(textAlignmentNode)
      }
      val typographyResetOptionsNode = node.get("typographyResetOptions")
      // A missing key gives a fresh default instance. An explicit null is rejected, which matches
      // serialize always writing an object here.
      val typographyResetOptions = when {
        typographyResetOptionsNode == null -> PublicationStyleTypographyResetOptions()
        typographyResetOptionsNode !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing PublicationStyleTypographyResetOptions. Actual: $typographyResetOptionsNode")
        else                    -> PublicationStyleTypographyResetOptions.parse(typographyResetOptionsNode)
      }
      val wordSpacingNode = node.get("wordSpacing")
      val wordSpacing = when {
        wordSpacingNode == null     -> null
        wordSpacingNode.isNull()    -> null
        wordSpacingNode !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing Length. Actual: $wordSpacingNode")
        else                    -> Length.parse(wordSpacingNode)
      }
      return PublicationStyleOptions(
        defaultFontFamily = defaultFontFamily,
        disableCssAnimations = disableCssAnimations,
        fontSet = fontSet,
        fontSizeScaleFactor = fontSizeScaleFactor,
        letterSpacing = letterSpacing,
        lineHeightScaleFactor = lineHeightScaleFactor,
        pageMargins = pageMargins,
        palette = palette,
        removePublicationDefinedHorizontalPageMargins = removePublicationDefinedHorizontalPageMargins,
        textAlignment = textAlignment,
        typographyResetOptions = typographyResetOptions,
        wordSpacing = wordSpacing
      )
    }
  }
}
