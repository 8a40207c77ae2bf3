/*
 * Holds a content block target's block id, spine index, character offset and length, and its
 * anchor direction relative to a content location. serialize and parse use the same five JSON
 * keys, and both hand the anchor point to ContentBlockTargetAnchorPoint.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ContentBlockTargetData(

    // Describes in which direction the target anchor point is relative from the provided content location
    val anchorPoint: ContentBlockTargetAnchorPoint,

    // The number of characters that the target has
    val charLength: Int,

    // The first character offset in the target
    val charOffset: Int,

    // Identifier for the content block
    val contentBlockId: Int,

    // Index of the reader document in the spine
    val readerDocumentIndexInSpine: Int
) {
    /**
     * Writes only field name and value pairs, never the start or end of an object. The caller must
     * open the JSON object before this call and close it afterwards.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("anchorPoint")
        anchorPoint.serialize(generator)

        generator.writeFieldName("charLength")
        generator.writeNumber(charLength)

        generator.writeFieldName("charOffset")
        generator.writeNumber(charOffset)

        generator.writeFieldName("contentBlockId")
        generator.writeNumber(contentBlockId)

        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(readerDocumentIndexInSpine)

    }

    companion object {
        fun parse(node: ObjectNode): ContentBlockTargetData {
            // Every key is required and is checked in this order, so the IOException names the
            // first absent key. Keys this method doesn't read are ignored.
            val anchorPoint = node.get("anchorPoint") ?: throw IOException("JsonParser: Property missing when parsing ContentBlockTargetData: 'anchorPoint'")
            val parsedAnchorPoint = ContentBlockTargetAnchorPoint.parse(anchorPoint)
            val charLength = node.get("charLength") ?: throw IOException("JsonParser: Property missing when parsing ContentBlockTargetData: 'charLength'")
            // asInt does not reject a present but non-numeric value. A JSON null or a string such
            // as "abc" becomes 0, while a numeric string such as "12" becomes 12.
            val parsedCharLength = charLength.asInt()
            val charOffset = node.get("charOffset") ?: throw IOException("JsonParser: Property missing when parsing ContentBlockTargetData: 'charOffset'")
            val parsedCharOffset = charOffset.asInt()
            val contentBlockId = node.get("contentBlockId") ?: throw IOException("JsonParser: Property missing when parsing ContentBlockTargetData: 'contentBlockId'")
            val parsedContentBlockId = contentBlockId.asInt()
            val readerDocumentIndexInSpine = node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing ContentBlockTargetData: 'readerDocumentIndexInSpine'")
            val parsedReaderDocumentIndexInSpine = readerDocumentIndexInSpine.asInt()

            return ContentBlockTargetData(
                anchorPoint = parsedAnchorPoint,
                charLength = parsedCharLength,
                charOffset = parsedCharOffset,
                contentBlockId = parsedContentBlockId,
                readerDocumentIndexInSpine = parsedReaderDocumentIndexInSpine
            )
        }

    }
}
