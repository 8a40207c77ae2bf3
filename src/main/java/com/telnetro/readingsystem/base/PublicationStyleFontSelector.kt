/*
 * Pairs a font family with a selector string and moves it to and from JSON as two string fields.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class PublicationStyleFontSelector(
    val family: String,
    val selector: String
) {
    /**
     * Writes fields only, so the caller opens and closes the enclosing object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("family")
        generator.writeString(family)
        generator.writeFieldName("selector")
        generator.writeString(selector)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStyleFontSelector {
            // A missing field throws IOException, while a non-text value is converted by asText
            // rather than rejected.
            val family = node.get("family")?.asText() ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontSelector: 'family'")
            val selector = node.get("selector")?.asText() ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontSelector: 'selector'")
            return PublicationStyleFontSelector(family, selector)
        }
    }
}
