/*
 * Represents a text-to-speech content-block reference: a SyncMediaObjectRef whose type the
 * constructor fixes to TTS_CONTENT_BLOCK, carrying a list of sources and a localizable text. parse
 * reads only sources and text, both required, and never reads a type property. serialize first
 * lets the superclass write its fields, then appends sources and text to the same object, which
 * the caller must open and close.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.base.LocalizableString
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class SyncMediaTtsContentBlockRef(
    val sources: List<SyncMediaTtsContentBlockRefSource>,
    val text: LocalizableString
) : SyncMediaObjectRef(SyncMediaObjectRefType.TTS_CONTENT_BLOCK) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaTtsContentBlockRef {
            val sources: List<SyncMediaTtsContentBlockRefSource>
            val sourcesNode = node["sources"]
            if (sourcesNode != null) {
                sources = arrayListOf()
                // Every source must be a JSON object, so one non-object element fails the whole
                // parse, while an empty array gives an empty list.
                for (sourcesNodeItem in sourcesNode) {
                    if (sourcesNodeItem !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaTtsContentBlockRefSource. Actual: ${sourcesNodeItem}")
                    }
                    val sourcesNodeItemParsed = SyncMediaTtsContentBlockRefSource.parse(sourcesNodeItem)
                    sources.add(sourcesNodeItemParsed)
                }
            }
            else {
                throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRef: 'sources'")
            }

            val text: LocalizableString
            val textNode = node["text"]
            if (textNode != null) {
                if (textNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing LocalizableString. Actual: ${textNode}")
                }
                text = LocalizableString.parse(textNode)
            }
            else {
                throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRef: 'text'")
            }

            return SyncMediaTtsContentBlockRef(
                sources,
                text
            )
        }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Called first so that the superclass fields come before sources and text inside the
        // single object this method writes into.
        super.serialize(generator)

        generator.writeFieldName("sources")
        generator.writeStartArray()
        for (sourcesItem in sources) {
            generator.writeStartObject()
            sourcesItem.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()

        generator.writeFieldName("text")
        // parse requires text to be an object, so it is written inside its own start/end object
        // pair.
        generator.writeStartObject()
        text.serialize(generator)
        generator.writeEndObject()
    }
}
