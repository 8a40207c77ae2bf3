/*
 * Carries two reset flags and converts them to and from JSON; unlike the sibling style classes,
 * its parse treats both properties as optional.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for the reset action in publication styles.
 */
data class PublicationStyleTypographyResetOptions(
    /**
     * Whether to reset all publication-defined font sizes or not.
     */
    val removePublicationDefinedFontSizes: Boolean = false,
    /**
     * Whether to reset all publication-defined line heights or not.
     */
    val removePublicationDefinedLineHeights: Boolean = false
) {
    /**
     * Both flags are always written, even when false, into an object the caller has opened.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("removePublicationDefinedFontSizes")
        generator.writeBoolean(removePublicationDefinedFontSizes)

        generator.writeFieldName("removePublicationDefinedLineHeights")
        generator.writeBoolean(removePublicationDefinedLineHeights)
    }
    
    companion object {
        fun parse(node: ObjectNode): PublicationStyleTypographyResetOptions {
            val removePublicationDefinedFontSizesNode = node.get("removePublicationDefinedFontSizes")
            // A present but non-boolean value still goes through asBoolean, so a string such as
            // "yes" gives false rather than an error.
            val removePublicationDefinedFontSizes = removePublicationDefinedFontSizesNode?.asBoolean() ?: false

            val removePublicationDefinedLineHeightsNode = node.get("removePublicationDefinedLineHeights")
            val removePublicationDefinedLineHeights = removePublicationDefinedLineHeightsNode?.asBoolean() ?: false

            return PublicationStyleTypographyResetOptions(
                removePublicationDefinedFontSizes,
                removePublicationDefinedLineHeights
            )
        }
    }
}
