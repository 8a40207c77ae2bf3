/*
 * Holds the options for a renderer that shows one document as a scroll view, and converts them to
 * and from JSON through Jackson. serialize streams the fields into an object that the caller has
 * already opened, and the companion's parse rebuilds an instance from an ObjectNode. Both sides
 * use the constructor's defaults, so a field left out on write comes back with its default on
 * read. Length values are nested as objects and handed to Length, and the scrollbar position is
 * handed to its own type.
 */
package com.telnetro.readingsystem.renderer

import com.telnetro.core.base.Length
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class SingleDocumentScrollRendererOptions(
  // If true, the aspect ratio is ignored. False is the default value.
  val ignoreAspectRatio: Boolean = false,
  // Maximum width of the document
  val maxWidth: Length? = null,
  // The background color of the page the content is rendered in
  val pageBackgroundColor: String = "#ffffff",
  // Offset of the reading area at the bottom
  val readingAreaOffsetBottom: Length? = null,
  // Offset of the reading area at the top
  val readingAreaOffsetTop: Length? = null,
  val scrollbarPosition: ScrollRendererScrollbarPosition = ScrollRendererScrollbarPosition.DOCUMENT
) {
    /**
     * Writes only field name and value pairs, with no surrounding braces, so it must be called
     * between the caller's writeStartObject and writeEndObject. ignoreAspectRatio,
     * pageBackgroundColor and scrollbarPosition are always written, and each Length only when it
     * is set.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("ignoreAspectRatio")
        generator.writeBoolean(this.ignoreAspectRatio)
        if (this.maxWidth != null) {
            generator.writeFieldName("maxWidth")
            // Length.serialize writes just its inner fields, so the braces around it are opened
            // and closed here.
            generator.writeStartObject()
            this.maxWidth.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeFieldName("pageBackgroundColor")
        generator.writeString(this.pageBackgroundColor)
        if (this.readingAreaOffsetBottom != null) {
            generator.writeFieldName("readingAreaOffsetBottom")
            generator.writeStartObject()
            this.readingAreaOffsetBottom.serialize(generator)
            generator.writeEndObject()
        }
        if (this.readingAreaOffsetTop != null) {
            generator.writeFieldName("readingAreaOffsetTop")
            generator.writeStartObject()
            this.readingAreaOffsetTop.serialize(generator)
            generator.writeEndObject()
        }
        // No object wrapping is added here, and the value is written by the position's own
        // serialize.
        generator.writeFieldName("scrollbarPosition")
        this.scrollbarPosition.serialize(generator)
    }

    companion object {
        /**
         * A missing key takes the constructor default, so an empty object gives ignoreAspectRatio
         * false, pageBackgroundColor "#ffffff", no Length values and DOCUMENT.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SingleDocumentScrollRendererOptions {
            val ignoreAspectRatio: Boolean
            val ignoreAspectRatioAsNode = node.get("ignoreAspectRatio")
            if (ignoreAspectRatioAsNode == null) {
                ignoreAspectRatio = false
            } else {
                // asBoolean coerces rather than checking the type, so a value it cannot read as a
                // boolean gives false instead of an error.
                ignoreAspectRatio = ignoreAspectRatioAsNode.asBoolean()
            }
            val maxWidth: Length?
            val maxWidthAsNode = node.get("maxWidth")
            if (maxWidthAsNode == null) {
                maxWidth = null
            } else {
                // A key that is present with any value that is not an object, JSON null included,
                // throws an IOException instead of being read as null. serialize leaves unset
                // Lengths out rather than writing null, so its own output passes this check.
                if (maxWidthAsNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: " + maxWidthAsNode)
                }
                maxWidth = Length.parse(maxWidthAsNode)
            }
            val pageBackgroundColor: String
            val pageBackgroundColorAsNode = node.get("pageBackgroundColor")
            if (pageBackgroundColorAsNode == null) {
                pageBackgroundColor = "#ffffff"
            } else {
                pageBackgroundColor = pageBackgroundColorAsNode.asText()
            }
            val readingAreaOffsetBottom: Length?
            val readingAreaOffsetBottomAsNode = node.get("readingAreaOffsetBottom")
            if (readingAreaOffsetBottomAsNode == null) {
                readingAreaOffsetBottom = null
            } else {
                if (readingAreaOffsetBottomAsNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: " + readingAreaOffsetBottomAsNode)
                }
                readingAreaOffsetBottom = Length.parse(readingAreaOffsetBottomAsNode)
            }
            val readingAreaOffsetTop: Length?
            val readingAreaOffsetTopAsNode = node.get("readingAreaOffsetTop")
            if (readingAreaOffsetTopAsNode == null) {
                readingAreaOffsetTop = null
            } else {
                if (readingAreaOffsetTopAsNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: " + readingAreaOffsetTopAsNode)
                }
                readingAreaOffsetTop = Length.parse(readingAreaOffsetTopAsNode)
            }
            val scrollbarPosition: ScrollRendererScrollbarPosition
            val scrollbarPositionAsNode = node.get("scrollbarPosition")
            if (scrollbarPositionAsNode == null) {
                scrollbarPosition = ScrollRendererScrollbarPosition.DOCUMENT
            } else {
                // Unlike the Length fields, the node is passed on unchecked, so
                // ScrollRendererScrollbarPosition.parse does any type validation.
                scrollbarPosition = ScrollRendererScrollbarPosition.parse(scrollbarPositionAsNode)
            }
            // The arguments are positional and must stay in constructor order. Swapping the two
            // offset Lengths would still compile.
            return SingleDocumentScrollRendererOptions(ignoreAspectRatio, maxWidth, pageBackgroundColor, readingAreaOffsetBottom, readingAreaOffsetTop, scrollbarPosition)
        }
    }
}
