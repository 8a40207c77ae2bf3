/*
 * Holds two on/off flags for fixed-layout styling and converts them to and from JSON with Jackson.
 * serialize writes them out, and parse reads them back from an ObjectNode, treating a missing
 * field as false.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class EpubFixedLayoutStyleOptions(
    val allowFontSetCustomization: Boolean = false,
    val allowPaletteCustomization: Boolean = false,
) {
    /**
     * Writes only the two name/value pairs without braces, so the caller must open the enclosing
     * JSON object first and close it afterwards.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("allowFontSetCustomization")
        generator.writeBoolean(allowFontSetCustomization)
        generator.writeFieldName("allowPaletteCustomization")
        generator.writeBoolean(allowPaletteCustomization)
    }

    companion object {
        fun parse(node: ObjectNode): EpubFixedLayoutStyleOptions {
            val allowFontSetCustomizationNode = node["allowFontSetCustomization"]
            val allowFontSetCustomization = allowFontSetCustomizationNode?.asBoolean() ?: false

            val allowPaletteCustomizationNode = node["allowPaletteCustomization"]
            val allowPaletteCustomization = allowPaletteCustomizationNode?.asBoolean() ?: false

            return EpubFixedLayoutStyleOptions(
                allowFontSetCustomization = allowFontSetCustomization,
                allowPaletteCustomization = allowPaletteCustomization,
            )
        }
    }
}
