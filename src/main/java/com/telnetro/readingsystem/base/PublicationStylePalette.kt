/*
 * Holds five colour strings for publication styles and moves them to and from JSON with Jackson.
 * serialize writes the five name/value pairs into an object the caller has already opened. The
 * companion parse rebuilds an instance from an ObjectNode using the same property names, so
 * serialize output wrapped in an object can be read back by parse.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for publication styles.
 */
data class PublicationStylePalette(
    val accent: String,
    val backgroundDark: String,
    val backgroundLight: String,
    val foregroundDark: String,
    val foregroundLight: String
) {
    /**
     * Writes no braces of its own: the caller must call writeStartObject before and writeEndObject
     * after, or Jackson rejects a field name written outside an object context.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("accent")
        generator.writeString(accent)

        generator.writeFieldName("backgroundDark")
        generator.writeString(backgroundDark)

        generator.writeFieldName("backgroundLight")
        generator.writeString(backgroundLight)

        generator.writeFieldName("foregroundDark")
        generator.writeString(foregroundDark)

        generator.writeFieldName("foregroundLight")
        generator.writeString(foregroundLight)
    }
    
    companion object {
        /**
         * Every property is required and is checked in declaration order, so with both accent and
         * foregroundLight absent the IOException names only accent.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStylePalette {
            val accentNode = node.get("accent") ?:
                throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'accent'")

            // asText does not check the node type, and get returns a node rather than Kotlin null
            // for a JSON null: a null value gives the text "null" and a number 12 gives "12".
            val accent = accentNode.asText()
            val backgroundDarkNode = node.get("backgroundDark") ?:
                throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'backgroundDark'")

            val backgroundDark = backgroundDarkNode.asText()
            val backgroundLightNode = node.get("backgroundLight") ?:
                throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'backgroundLight'")

            val backgroundLight = backgroundLightNode.asText()
            val foregroundDarkNode = node.get("foregroundDark") ?:
                throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'foregroundDark'")

            val foregroundDark = foregroundDarkNode.asText()
            val foregroundLightNode = node.get("foregroundLight") ?:
                throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'foregroundLight'")

            val foregroundLight = foregroundLightNode.asText()

            return PublicationStylePalette(accent, backgroundDark, backgroundLight, foregroundDark, foregroundLight)
        }
    }
}
