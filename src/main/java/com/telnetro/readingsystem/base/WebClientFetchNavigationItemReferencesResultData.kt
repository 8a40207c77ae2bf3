/*
 * Holds three lists of navigation item references, named after, before and in range, and converts
 * them to and from JSON. serialize and parse treat all three lists the same way: each is required,
 * and each is an array of objects.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class WebClientFetchNavigationItemReferencesResultData(
    val itemsAfter: List<WebClientReaderPublicationNavigationItemReferenceData>,
    val itemsBefore: List<WebClientReaderPublicationNavigationItemReferenceData>,
    val itemsInRange: List<WebClientReaderPublicationNavigationItemReferenceData>,
) {
    fun serialize(generator: JsonGenerator) {
        // Fields are written in the order itemsAfter, itemsBefore, itemsInRange. parse looks
        // fields up by name, so order does not matter when reading.
        generator.writeFieldName("itemsAfter")
        generator.writeStartArray()
        for (item in this.itemsAfter) {
            // The reference writes only its fields, so each one is wrapped in an object here.
            generator.writeStartObject()
            item.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("itemsBefore")
        generator.writeStartArray()
        for (item in this.itemsBefore) {
            generator.writeStartObject()
            item.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("itemsInRange")
        generator.writeStartArray()
        for (item in this.itemsInRange) {
            generator.writeStartObject()
            item.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    companion object {
        fun parse(node: ObjectNode): WebClientFetchNavigationItemReferencesResultData {
            // A missing field throws 'Property missing'. JSON null or any non-array throws
            // 'Expected an array', and any element that is not an object throws 'Expected an
            // object'. For example, {"itemsAfter":[],"itemsBefore":[],"itemsInRange":[{…}]} gives
            // two empty lists and one list with a single parsed reference.
            val itemsAfter: List<WebClientReaderPublicationNavigationItemReferenceData> = node.get("itemsAfter")?.let { n -> (n as? ArrayNode ?: throw IOException("JsonParser: Expected an array when parsing WebClientFetchNavigationItemReferencesResultData. Actual: $n")).map { item -> (item as? ObjectNode)?.let { WebClientReaderPublicationNavigationItemReferenceData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing WebClientReaderPublicationNavigationItemReferenceData. Actual: $item") } }
            ?: throw IOException("JsonParser: Property missing when parsing WebClientFetchNavigationItemReferencesResultData: 'itemsAfter'")
            val itemsBefore: List<WebClientReaderPublicationNavigationItemReferenceData> = node.get("itemsBefore")?.let { n -> (n as? ArrayNode ?: throw IOException("JsonParser: Expected an array when parsing WebClientFetchNavigationItemReferencesResultData. Actual: $n")).map { item -> (item as? ObjectNode)?.let { WebClientReaderPublicationNavigationItemReferenceData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing WebClientReaderPublicationNavigationItemReferenceData. Actual: $item") } }
            ?: throw IOException("JsonParser: Property missing when parsing WebClientFetchNavigationItemReferencesResultData: 'itemsBefore'")
            val itemsInRange: List<WebClientReaderPublicationNavigationItemReferenceData> = node.get("itemsInRange")?.let { n -> (n as? ArrayNode ?: throw IOException("JsonParser: Expected an array when parsing WebClientFetchNavigationItemReferencesResultData. Actual: $n")).map { item -> (item as? ObjectNode)?.let { WebClientReaderPublicationNavigationItemReferenceData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing WebClientReaderPublicationNavigationItemReferenceData. Actual: $item") } }
            ?: throw IOException("JsonParser: Property missing when parsing WebClientFetchNavigationItemReferencesResultData: 'itemsInRange'")
            // The first bad list throws before any object is built, so a node that is only partly
            // valid yields nothing.
            return WebClientFetchNavigationItemReferencesResultData(itemsAfter = itemsAfter, itemsBefore = itemsBefore, itemsInRange = itemsInRange)
        }
    }
}
