/*
 * Converts one visible page (an optional client rect, spread slot, range and start locators, and
 * spine index) to and from JSON with Jackson. serialize writes named fields into an object the
 * caller has opened, and puts the rect and both locators in braces of their own. parse requires
 * every key to be present. Only boundingClientRect may hold JSON null, and each nested object is
 * type-checked before it reaches Rect.parse or SimpleLocatorData.parse, so a missing key or a
 * non-object ends in IOException.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.base.Rect
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.core.publication.base.PageSpreadSlot
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class WebClientVisiblePageData(
    val boundingClientRect: Rect?,
    val pageSpreadSlot: PageSpreadSlot,
    val rangeLocator: SimpleLocatorData,
    val readerDocumentIndexInSpine: Int,
    val startLocator: SimpleLocatorData
) {
    public fun serialize(generator: JsonGenerator) {
        // A null rect is still written as an explicit null field, because parse requires the key
        // even when its value is null.
        if (this.boundingClientRect != null) {
            generator.writeFieldName("boundingClientRect")
            // The braces are written here, so Rect.serialize, like this method, writes only
            // fields.
            generator.writeStartObject()
            this.boundingClientRect.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("boundingClientRect")
        }

        generator.writeFieldName("pageSpreadSlot")
        this.pageSpreadSlot.serialize(generator)

        generator.writeFieldName("rangeLocator")
        generator.writeStartObject()
        this.rangeLocator.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(this.readerDocumentIndexInSpine)

        generator.writeFieldName("startLocator")
        generator.writeStartObject()
        this.startLocator.serialize(generator)
        generator.writeEndObject()

    }

    public companion object {
        public fun parse(node: ObjectNode): WebClientVisiblePageData {
            val boundingClientRectField = node.get("boundingClientRect")
                ?: throw IOException("JsonParser: Property missing when parsing WebClientVisiblePageData: 'boundingClientRect'")
            // Example: "boundingClientRect": null gives a null rect, a missing key throws above,
            // and a value such as 5 throws just below.
            val boundingClientRect = if (boundingClientRectField.isNull) {
                null
            } else {
                if (boundingClientRectField !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing Rect. Actual: ${boundingClientRectField}")
                }

                Rect.parse(boundingClientRectField)
            }


            val pageSpreadSlotField = node.get("pageSpreadSlot")
                ?: throw IOException("JsonParser: Property missing when parsing WebClientVisiblePageData: 'pageSpreadSlot'")
            // The slot node is passed on without a type check, and PageSpreadSlot.parse decides
            // what it accepts.
            val pageSpreadSlot = PageSpreadSlot.parse(pageSpreadSlotField)

            val rangeLocatorField = node.get("rangeLocator")
                ?: throw IOException("JsonParser: Property missing when parsing WebClientVisiblePageData: 'rangeLocator'")
            // After this throw, Kotlin smart-casts the field to ObjectNode, which is the type
            // SimpleLocatorData.parse needs.
            if (rangeLocatorField !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${rangeLocatorField}")
            }
            val rangeLocator = SimpleLocatorData.parse(rangeLocatorField)

            val readerDocumentIndexInSpineField = node.get("readerDocumentIndexInSpine")
                ?: throw IOException("JsonParser: Property missing when parsing WebClientVisiblePageData: 'readerDocumentIndexInSpine'")
            // As with the other Int fields, asInt gives 0 for a non-numeric value instead of
            // failing.
            val readerDocumentIndexInSpine = readerDocumentIndexInSpineField.asInt()


            val startLocatorField = node.get("startLocator")
                ?: throw IOException("JsonParser: Property missing when parsing WebClientVisiblePageData: 'startLocator'")
            if (startLocatorField !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${startLocatorField}")
            }
            val startLocator = SimpleLocatorData.parse(startLocatorField)

            return WebClientVisiblePageData(
                boundingClientRect,
                pageSpreadSlot,
                rangeLocator,
                readerDocumentIndexInSpine,
                startLocator
            )
        }
    }
}
