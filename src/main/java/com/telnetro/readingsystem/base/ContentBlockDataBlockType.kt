/*
 * Maps block types to and from the strings used in JSON, where each constant's string equals its
 * name. `parse` reads a node's text and looks it up in a map built on first use. Unknown text
 * throws IOException. `serialize` writes the string as a bare JSON value after the caller has
 * written the field name.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * `value` is the string read and written in JSON.
 */
public enum class ContentBlockDataBlockType(public val value: String) {
  ARTICLE("ARTICLE"),
  ASIDE("ASIDE"),
  AUDIO("AUDIO"),
  BLOCK_QUOTE("BLOCK_QUOTE"),
  DESCRIPTION_DEFINITION("DESCRIPTION_DEFINITION"),
  DESCRIPTION_LIST("DESCRIPTION_LIST"),
  DESCRIPTION_TERM("DESCRIPTION_TERM"),
  FIGURE("FIGURE"),
  GENERIC("GENERIC"),
  HEADING1("HEADING1"),
  HEADING2("HEADING2"),
  HEADING3("HEADING3"),
  HEADING4("HEADING4"),
  HEADING5("HEADING5"),
  HEADING6("HEADING6"),
  IMAGE("IMAGE"),
  LIST_ITEM("LIST_ITEM"),
  MATHML("MATHML"),
  MATHML_ERROR("MATHML_ERROR"),
  MATHML_FRACTION("MATHML_FRACTION"),
  MATHML_IDENTIFIER("MATHML_IDENTIFIER"),
  MATHML_MULTISCRIPT("MATHML_MULTISCRIPT"),
  MATHML_NUMERIC("MATHML_NUMERIC"),
  MATHML_OPERATOR("MATHML_OPERATOR"),
  MATHML_OVERSCRIPT("MATHML_OVERSCRIPT"),
  MATHML_PADDED("MATHML_PADDED"),
  MATHML_PHANTOM("MATHML_PHANTOM"),
  MATHML_ROOT("MATHML_ROOT"),
  MATHML_ROW("MATHML_ROW"),
  MATHML_SEMANTICS("MATHML_SEMANTICS"),
  MATHML_SPACE("MATHML_SPACE"),
  MATHML_SQUARE_ROOT("MATHML_SQUARE_ROOT"),
  MATHML_STRING("MATHML_STRING"),
  MATHML_STYLE("MATHML_STYLE"),
  MATHML_SUBSCRIPT("MATHML_SUBSCRIPT"),
  MATHML_SUBSUP_SCRIPT("MATHML_SUBSUP_SCRIPT"),
  MATHML_SUPERSCRIPT("MATHML_SUPERSCRIPT"),
  MATHML_TABLE("MATHML_TABLE"),
  MATHML_TABLE_CELL("MATHML_TABLE_CELL"),
  MATHML_TABLE_ROW("MATHML_TABLE_ROW"),
  MATHML_TEXT("MATHML_TEXT"),
  MATHML_UNDERSCRIPT("MATHML_UNDERSCRIPT"),
  MATHML_UNDER_OVERSCRIPT("MATHML_UNDER_OVERSCRIPT"),
  ORDERED_LIST("ORDERED_LIST"),
  PARAGRAPH("PARAGRAPH"),
  PREFORMATTED("PREFORMATTED"),
  SECTION("SECTION"),
  TABLE("TABLE"),
  TABLE_BODY("TABLE_BODY"),
  TABLE_CELL("TABLE_CELL"),
  TABLE_FOOTER("TABLE_FOOTER"),
  TABLE_HEADER("TABLE_HEADER"),
  TABLE_ROW("TABLE_ROW"),
  TEXT("TEXT"),
  UNORDERED_LIST("UNORDERED_LIST"),
  VIDEO("VIDEO"),
  ;

  public companion object {
    /**
     * Maps each serialized value to its enum constant.
     */
    private val valueMapper: kotlin.collections.HashMap<String, ContentBlockDataBlockType> by lazy {
      // Built once, on the first call to `parse`. The values are all distinct, so no entry
      // overwrites another.
      val valueMapper = HashMap<String, ContentBlockDataBlockType>()
      for (value in ContentBlockDataBlockType.values()) {
        valueMapper[value.value] = value
      }

      valueMapper
    }

    @Throws(IOException::class)
    public fun parse(node: JsonNode): ContentBlockDataBlockType {
      // The lookup is exact and case-sensitive: "PARAGRAPH" gives PARAGRAPH, but "paragraph"
      // throws. A JSON null reads as the text "null", which also throws.
      val value = node.asText()
      return valueMapper[value]
          ?: throw IOException("JsonParser: Unexpected enum value for ContentBlockDataBlockType: '$node'")
    }
  }

  /**
   * Serialize the value into JSON.
   */
  @Throws(IOException::class)
  public fun serialize(generator: JsonGenerator) {
    // Writes only the string; the field name must already be written, as
    // `ContentBlockData.serialize` does.
    generator.writeString(value)
  }
}
