/*
 * Holds one text-to-speech content block reference, made of an id, a source map string and three
 * offsets, and converts it to and from JSON with Jackson. serialize writes the five properties as
 * name/value pairs, and parse rebuilds an instance from an ObjectNode by looking up each property
 * by name, so the two sides agree on keys but not necessarily on order.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

public data class SyncMediaTtsContentBlockRefSource(
    public val contentBlockId: Int,
    public val endOffset: Int,
    public val srcMap: String,
    public val startOffset: Int,
    public val ttsOffset: Int,
) {

    /**
     * Writes no writeStartObject or writeEndObject, so the caller must wrap these calls in an
     * object it has opened, or the generator rejects the field names.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("contentBlockId")
        generator.writeNumber(contentBlockId)

        generator.writeFieldName("endOffset")
        generator.writeNumber(endOffset)

        generator.writeFieldName("srcMap")
        generator.writeString(srcMap)

        generator.writeFieldName("startOffset")
        generator.writeNumber(startOffset)

        generator.writeFieldName("ttsOffset")
        generator.writeNumber(ttsOffset)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): SyncMediaTtsContentBlockRefSource {
            // Every property is required, and a missing key raises an IOException that names it.
            // An explicit JSON null still passes this check, because Jackson returns a NullNode
            // rather than null.
            val contentBlockIdNode = node["contentBlockId"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'contentBlockId'")
            // asInt does not fail on non-numeric values: Jackson gives 0 for them and converts
            // numeric text such as "42" to 42.
            val contentBlockId = contentBlockIdNode.asInt()
            val endOffsetNode = node["endOffset"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'endOffset'")
            val endOffset = endOffsetNode.asInt()
            val srcMapNode = node["srcMap"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'srcMap'")
            val srcMap = srcMapNode.asText()
            val startOffsetNode = node["startOffset"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'startOffset'")
            val startOffset = startOffsetNode.asInt()
            val ttsOffsetNode = node["ttsOffset"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'ttsOffset'")
            val ttsOffset = ttsOffsetNode.asInt()
            return SyncMediaTtsContentBlockRefSource(
                contentBlockId = contentBlockId,
                endOffset = endOffset,
                srcMap = srcMap,
                startOffset = startOffset,
                ttsOffset = ttsOffset,
            )
        }
    }
}
