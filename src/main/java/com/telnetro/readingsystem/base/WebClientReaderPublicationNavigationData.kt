/*
 * Top of the navigation tree: a list of collections, each holding nested items. serialize walks
 * down through the collection and item serialize calls, and parse descends through the matching
 * parse calls.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class WebClientReaderPublicationNavigationData(
    val navigationCollections: List<WebClientReaderPublicationNavigationCollectionData>,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("navigationCollections")
        generator.writeStartArray()
        for (item in this.navigationCollections) {
            generator.writeStartObject()
            // The collection writes fields only, so each one is wrapped in an object here.
            item.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    companion object {
        fun parse(node: ObjectNode): WebClientReaderPublicationNavigationData {
            // A missing field throws, JSON null or a non-array throws 'Expected an array', and a
            // non-object element throws. An empty array gives a publication with no collections.
            val navigationCollections: List<WebClientReaderPublicationNavigationCollectionData> = node.get("navigationCollections")?.let { n -> (n as? ArrayNode ?: throw IOException("JsonParser: Expected an array when parsing WebClientReaderPublicationNavigationData. Actual: $n")).map { item -> (item as? ObjectNode)?.let { WebClientReaderPublicationNavigationCollectionData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing WebClientReaderPublicationNavigationCollectionData. Actual: $item") } }
            ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationData: 'navigationCollections'")
            return WebClientReaderPublicationNavigationData(navigationCollections = navigationCollections)
        }
    }
}
