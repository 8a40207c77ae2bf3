/*
 * One sectioning rule that pairs a CSS-style selector string with a section break position. Both
 * properties are required when parsing, and a missing one throws IOException instead of falling
 * back to a default. The serialize method writes the two fields bare, and Selector.serialize wraps
 * each rule in an object.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class EpubDocumentSectioningSelector(
    val breakPosition: SectionBreakPosition,
    val selector: String
) {
    companion object {
        fun parse(node: ObjectNode): EpubDocumentSectioningSelector {
            // Unlike the algorithm settings, there is no default here, so a missing key is an
            // error.
            val breakPosition = when (val it = node.get("breakPosition")) {
                null -> {
                    throw IOException(
                        "JsonParser: Property missing when parsing EpubDocumentSectioningSelector: 'breakPosition'"
                    )
                }

                else -> {
                    // Reading the value is left to SectionBreakPosition.parse.
                    SectionBreakPosition.parse(it)
                }
            }
            val selector = when (val it = node.get("selector")) {
                null -> {
                    throw IOException(
                        "JsonParser: Property missing when parsing EpubDocumentSectioningSelector: 'selector'"
                    )
                }

                else -> {
                    // The value is taken through asText and is not checked to be a text node.
                    it.asText()
                }
            }
            return EpubDocumentSectioningSelector(
                breakPosition = breakPosition,
                selector = selector
            )
        }
    }

    /**
     * Field order is breakPosition then selector, and no start or end of an object is written.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("breakPosition")
        breakPosition.serialize(generator)
        generator.writeFieldName("selector")
        generator.writeString(selector)
    }
}
