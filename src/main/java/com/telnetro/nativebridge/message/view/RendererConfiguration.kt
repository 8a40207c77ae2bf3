/*
 * Describes a renderer's configuration in the JSON shape exchanged with the web layer: a fixed
 * type tag, an id, and an options object whose class depends on the tag. Each of the five
 * subclasses binds one tag to one options class. Its serialize writes the shared fields through
 * the base method and then the options object, and its companion parse reads id and options
 * through the private helpers at the end. Nothing here reads the tag back, so the caller must
 * choose which subclass parse to call.
 */
package com.telnetro.nativebridge.message.view

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.readingsystem.renderer.StackRendererOptions
import com.telnetro.readingsystem.renderer.FlipBookRendererOptions
import com.telnetro.readingsystem.renderer.SingleDocumentScrollRendererOptions
import com.telnetro.readingsystem.renderer.SpreadSwipeRendererOptions
import com.telnetro.readingsystem.renderer.SinglePageSwipeRendererOptions
import java.io.IOException

/**
 * A renderer as the web layer knows it: its kind (the "type" tag), its id and its options.
 * serialize writes fields only.
 */
sealed class RendererConfiguration(val type: String, val id: Int) {

    /**
     * Writes the fields common to every subclass. Each override calls this first, so every object
     * begins with type and then id, for example "type":"STACK","id":2, before its options.
     */
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("type")
        generator.writeString(type)
        generator.writeFieldName("id")
        generator.writeNumber(id)
    }

    /**
     * The tag passed to the base constructor is fixed per subclass, so a Stack always serializes
     * as STACK whatever its id or options.
     */
    class Stack(id: Int, val options: StackRendererOptions) : RendererConfiguration("STACK", id) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            /**
             * Reads only id and options. The node's type field is not consulted.
             */
            fun parse(node: ObjectNode): Stack = Stack(id(node), options(node, StackRendererOptions::parse))
        }
    }

    class FlipBook(id: Int, val options: FlipBookRendererOptions) : RendererConfiguration("FLIP_BOOK", id) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): FlipBook = FlipBook(id(node), options(node, FlipBookRendererOptions::parse))
        }
    }

    class SingleDocumentScroll(id: Int, val options: SingleDocumentScrollRendererOptions) : RendererConfiguration("SINGLE_DOCUMENT_SCROLL", id) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): SingleDocumentScroll = SingleDocumentScroll(id(node), options(node, SingleDocumentScrollRendererOptions::parse))
        }
    }

    class SpreadSwipe(id: Int, val options: SpreadSwipeRendererOptions) : RendererConfiguration("SPREAD_SWIPE", id) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): SpreadSwipe = SpreadSwipe(id(node), options(node, SpreadSwipeRendererOptions::parse))
        }
    }

    class SinglePageSwipe(id: Int, val options: SinglePageSwipeRendererOptions) : RendererConfiguration("SINGLE_PAGE_SWIPE", id) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): SinglePageSwipe = SinglePageSwipe(id(node), options(node, SinglePageSwipeRendererOptions::parse))
        }
    }

    /**
     * Holds the private helpers shared by the five subclass parsers, so every variant reports
     * missing or malformed fields with the same messages.
     */
    private companion object {
        /**
         * id is required. A present but non-numeric value becomes 0 through Jackson's asInt
         * instead of failing.
         */
        fun id(node: ObjectNode): Int =
            (node.get("id") ?: throw IOException("JsonParser: Property missing when parsing RendererConfiguration: 'id'")).asInt()

        /**
         * The options class's own parse is passed in as a function reference, for example
         * FlipBookRendererOptions::parse, so this one helper serves every variant.
         */
        fun <T> options(node: ObjectNode, parse: (ObjectNode) -> T): T {
            val optionsNode = node.get("options")
                ?: throw IOException("JsonParser: Property missing when parsing RendererConfiguration: 'options'")
            // A present options field that is not an object, JSON null included, throws here
            // before the options parser runs, so the passed parser always receives an ObjectNode.
            if (optionsNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing RendererConfiguration. Actual: $optionsNode")
            return parse(optionsNode)
        }
    }
}
