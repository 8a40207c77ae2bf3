/*
 * Holds the settings of the selector-based sectioning algorithm and converts them to and from
 * Jackson JSON. The sealed base class writes the shared "type" field, and each subclass adds its
 * own fields after it. Parsing does not read "type"; the caller reads it first to pick the
 * subclass, as EpubDocumentSectioningOptions.parse does. Serialization writes bare fields only, so
 * the caller must open and close the enclosing JSON object.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class EpubDocumentSectioningAlgorithm(
    val type: EpubDocumentSectioningAlgorithmType
) {
    data class Selector(
        val disableSectioningInsideSelector: String =
            "aside, blockquote, details, dialog, dl, figure, form, math, menu, nav, ol, pre, svg, table, ul",
        val minimumCharactersPerSection: Int = 10000,
        val selectors: List<EpubDocumentSectioningSelector>? = null
    ) : EpubDocumentSectioningAlgorithm(
        type = EpubDocumentSectioningAlgorithmType.SELECTOR
    ) {
        companion object {
            /**
             * Any missing field falls back to the same default as the constructor, so a parse of
             * {} equals Selector().
             */
            fun parse(node: ObjectNode): Selector {
                val disableSectioningInsideSelector =
                    node.get("disableSectioningInsideSelector")?.asText()
                        ?: "aside, blockquote, details, dialog, dl, figure, form, math, menu, nav, ol, pre, svg, table, ul"
                val minimumCharactersPerSection =
                    node.get("minimumCharactersPerSection")?.asInt() ?: 10000
                // An absent "selectors" key stays null instead of becoming an empty list. Each
                // element must be an object, or the whole parse fails with IOException.
                val selectors = node.get("selectors")
                    ?.map {
                        if (it is ObjectNode) {
                            EpubDocumentSectioningSelector.parse(it)
                        } else {
                            throw IOException(
                                "JsonParser: Expected an object when parsing EpubDocumentSectioningSelector. Actual: $it"
                            )
                        }
                    }
                return Selector(
                    disableSectioningInsideSelector = disableSectioningInsideSelector,
                    minimumCharactersPerSection = minimumCharactersPerSection,
                    selectors = selectors
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            // This must run first so that "type" is the first field of the object, ahead of this
            // subclass's fields.
            super.serialize(generator)
            generator.writeFieldName("disableSectioningInsideSelector")
            generator.writeString(disableSectioningInsideSelector)
            generator.writeFieldName("minimumCharactersPerSection")
            generator.writeNumber(minimumCharactersPerSection)
            // Null selectors are left out entirely and an empty list is written as [], so each
            // case reads back the same way.
            selectors?.let {
                generator.writeFieldName("selectors")
                generator.writeStartArray()
                it.forEach { selector ->
                    generator.writeStartObject()
                    selector.serialize(generator)
                    generator.writeEndObject()
                }
                generator.writeEndArray()
            }
        }
    }

    /**
     * Writes only the field name and value, with no start or end of an object.
     */
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("type")
        type.serialize(generator)
    }
}
