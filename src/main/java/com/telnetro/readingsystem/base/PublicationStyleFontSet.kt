/*
 * Converts a font set (defaults, a list of font faces and a list of selectors) to and from JSON.
 * serialize writes the three fields into an object the caller has already opened, and wraps each
 * nested value in its own object because the nested serialize methods write fields only. parse
 * reverses this: defaults and fontFaces are required and selectors is optional, so JSON written
 * without selectors still loads with an empty list.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class PublicationStyleFontSet(
    val defaults: PublicationStyleFontDefaults,
    val fontFaces: List<PublicationStyleFontFace>,
    val selectors: List<PublicationStyleFontSelector> = emptyList()
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("defaults")

        generator.writeStartObject()
        defaults.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("fontFaces")
        generator.writeStartArray()

        fontFaces.forEach { fontFace ->
            generator.writeStartObject()
            fontFace.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        // Selectors are written even when empty, which produces an empty array.
        generator.writeFieldName("selectors")
        generator.writeStartArray()
        selectors.forEach { selector ->
            generator.writeStartObject()
            selector.serialize(generator)
            generator.writeEndObject()
        }

        generator.writeEndArray()

    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStyleFontSet {

            val defaultsNode = node.get("defaults")
                ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontSet: 'defaults'")

            // A defaults value that is present but is not an object is rejected here, before the
            // nested parser sees it.
            val defaultsObjectNode = defaultsNode as? ObjectNode
                ?: throw IOException("JsonParser: Expected an object when parsing PublicationStyleFontDefaults. Actual: $defaultsNode")

            val defaults = PublicationStyleFontDefaults.parse(defaultsObjectNode)

            val fontFacesNode = node.get("fontFaces")
                ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontSet: 'fontFaces'")

            // Iterating the node yields the array's elements. A fontFaces value that is not an
            // array is not rejected here: an object yields its values and a scalar yields an empty
            // list.
            val fontFaces = fontFacesNode.map { element ->
                val objectElement = element as? ObjectNode
                    ?: throw IOException("JsonParser: Expected an object when parsing PublicationStyleFontFace. Actual: $element")
                PublicationStyleFontFace.parse(objectElement)
            }
            val selectorsNode = node.get("selectors")
            val selectors: List<PublicationStyleFontSelector>
            // An absent selectors property gives an empty list, the same as the constructor
            // default.
            if (selectorsNode == null) {
                selectors = emptyList()
            } else {
                selectors = selectorsNode.map { element ->
                    val objectElement = element as? ObjectNode
                        ?: throw IOException("JsonParser: Expected an object when parsing PublicationStyleFontSelector. Actual: $element")
                    PublicationStyleFontSelector.parse(objectElement)
                }
            }

            return PublicationStyleFontSet(defaults, fontFaces, selectors)
        }
    }
}
