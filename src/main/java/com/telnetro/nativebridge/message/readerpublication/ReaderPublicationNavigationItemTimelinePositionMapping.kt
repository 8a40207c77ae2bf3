package com.telnetro.nativebridge.message.readerpublication

import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * A mapping from a navigation item to a position in a sync media timeline.
 */
data class ReaderPublicationNavigationItemTimelinePositionMapping (
    /**
     * The id of the navigation item.
     */
    val itemId: Int,

    /**
     *  The position in the sync media timeline that matches the navigation item.
     */
    val position: SyncMediaTimelinePositionData,

    /**
     * The type of the collection which the navigation item is part of.
     */
    val collectionType: NavigationCollectionType,

    /**
     * The index in the spine of the reader document linked to by the navigation item.
     */
    val readerDocumentIndexInSpine: Int,
) {
    /**
     * Writes fields only, so whoever embeds this mapping must surround it with writeStartObject
     * and writeEndObject.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("itemId")
        generator.writeNumber(this.itemId)
        generator.writeFieldName("position")

        generator.writeStartObject()
        this.position.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("collectionType")

        // Unlike position, collectionType gets no braces: its own serialize writes the value
        // directly after the field name.
        this.collectionType.serialize(generator)
        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(this.readerDocumentIndexInSpine)
    }

    companion object {
        fun parse(node: ObjectNode): ReaderPublicationNavigationItemTimelinePositionMapping {
            val itemId = node.get("itemId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemTimelinePositionMapping: 'itemId'")
            val position = node.get("position")?.let {
                if (it !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $it")
                }
                SyncMediaTimelinePositionData.parse(it)
            } ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemTimelinePositionMapping: 'position'")
            // There is no ObjectNode check here. Any node kind goes to
            // NavigationCollectionType.parse, matching the bare value serialize writes.
            val collectionType = node.get("collectionType")?.let { NavigationCollectionType.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemTimelinePositionMapping: 'collectionType'")
            // No range check, so a negative index or a non-numeric value read as 0 is accepted.
            val readerDocumentIndexInSpine = node.get("readerDocumentIndexInSpine")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemTimelinePositionMapping: 'readerDocumentIndexInSpine'")

            return ReaderPublicationNavigationItemTimelinePositionMapping(itemId, position, collectionType, readerDocumentIndexInSpine)
        }
    }
}
