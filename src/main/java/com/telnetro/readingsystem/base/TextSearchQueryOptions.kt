package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * Additional parameters that can be used to configure the search
 */
public data class TextSearchQueryOptions(
    /**
     * Configure if the given search query must be case-sensitive or not. Defaults to true.
     */
    public val ignoreCase: Boolean = true,

    /**
     * Configure if diacritics should be normalized to their base characters when matching. Defaults to false.
     */
    public val ignoreDiacritics: Boolean = false,

    /**
     * Configure what kind of search result information you need
     */
    public val searchResultOptions: TextSearchResultOptions = TextSearchResultOptions(),

    /**
     * Configure how whitespace in the text content is handled when computing the search result
     */
    public val whitespaceMode: TextSearchQueryWhitespaceMode = TextSearchQueryWhitespaceMode.COLLAPSE,
) {

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("ignoreCase")
        generator.writeBoolean(ignoreCase)

        generator.writeFieldName("ignoreDiacritics")
        generator.writeBoolean(ignoreDiacritics)

        generator.writeFieldName("searchResultOptions")
        // searchResultOptions is written as a nested JSON object, and its fields go between these
        // braces.
        generator.writeStartObject()
        searchResultOptions.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("whitespaceMode")
        // whitespaceMode is written as a bare string value such as "COLLAPSE", so no braces are
        // needed.
        whitespaceMode.serialize(generator)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): TextSearchQueryOptions {
            val ignoreCaseNode = node["ignoreCase"]
            val ignoreCase = if (ignoreCaseNode == null) true else ignoreCaseNode.asBoolean()
            val ignoreDiacriticsNode = node["ignoreDiacritics"]
            val ignoreDiacritics = if (ignoreDiacriticsNode == null) false else ignoreDiacriticsNode.asBoolean()
            val searchResultOptionsNode = node["searchResultOptions"]
            val searchResultOptions = if (searchResultOptionsNode == null) {
                TextSearchResultOptions()
            } else {
                // A present value that is not an object, including an explicit JSON null, throws
                // instead of falling back to the default, which applies only when the key is
                // absent.
                if (searchResultOptionsNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing TextSearchResultOptions. Actual: " + searchResultOptionsNode)
                }
                TextSearchResultOptions.parse(searchResultOptionsNode)
            }
            val whitespaceModeNode = node["whitespaceMode"]
            val whitespaceMode = if (whitespaceModeNode == null) TextSearchQueryWhitespaceMode.COLLAPSE else TextSearchQueryWhitespaceMode.parse(whitespaceModeNode)
            return TextSearchQueryOptions(
                ignoreCase = ignoreCase,
                ignoreDiacritics = ignoreDiacritics,
                searchResultOptions = searchResultOptions,
                whitespaceMode = whitespaceMode,
            )
        }
    }
}
