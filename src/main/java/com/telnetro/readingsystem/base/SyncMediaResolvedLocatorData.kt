/*
 * Holds a locator together with the spine index of its reader document and a sync media timeline
 * position, and converts it to and from JSON. serialize writes the three properties as field/value
 * pairs into an object the caller has already opened. The locator and the timeline position each
 * go through their own serialize, wrapped in start/end object calls made here. parse reads the
 * same three properties back from an ObjectNode. It throws IOException when any property is absent
 * or when a nested value is not an object.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class SyncMediaResolvedLocatorData(
    val locator: SimpleLocatorData,
    val readerDocumentIndexInSpine: Int,
    val syncMediaTimelinePosition: SyncMediaTimelinePositionData
) {
    /**
     * Writes fields only, so the caller must open the enclosing object before this call and close
     * it afterwards.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("locator")
        // The nested serialize writes only fields, so the braces for the "locator" object are
        // opened and closed here around it.
        generator.writeStartObject()
        locator.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(readerDocumentIndexInSpine)

        generator.writeFieldName("syncMediaTimelinePosition")
        generator.writeStartObject()
        syncMediaTimelinePosition.serialize(generator)
        generator.writeEndObject()

    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaResolvedLocatorData {
            // get returns null only when the key is absent. An explicit JSON null comes back as a
            // NullNode, which then fails the ObjectNode check below instead of this one.
            val locator = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaResolvedLocatorData: 'locator'")

            val parsedLocator: SimpleLocatorData

            if (locator is ObjectNode) {
                parsedLocator = SimpleLocatorData.parse(locator)
            } else {
                throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locator")
            }

            val readerDocumentIndexInSpine = node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaResolvedLocatorData: 'readerDocumentIndexInSpine'")

            // asInt does not reject non-numeric values: a text node "3" gives 3, and a node that
            // cannot be converted gives 0.
            val parsedReaderDocumentIndexInSpine = readerDocumentIndexInSpine.asInt()

            val syncMediaTimelinePosition = node.get("syncMediaTimelinePosition") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaResolvedLocatorData: 'syncMediaTimelinePosition'")

            val parsedSyncMediaTimelinePosition: SyncMediaTimelinePositionData

            if (syncMediaTimelinePosition is ObjectNode) {
                parsedSyncMediaTimelinePosition = SyncMediaTimelinePositionData.parse(syncMediaTimelinePosition)
            } else {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $syncMediaTimelinePosition")
            }

            // Arguments are positional and follow the constructor order: locator, spine index,
            // timeline position.
            return SyncMediaResolvedLocatorData(parsedLocator, parsedReaderDocumentIndexInSpine, parsedSyncMediaTimelinePosition)
        }
    }
}
