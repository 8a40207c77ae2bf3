/*
 * Converts ReaderPublicationData to and from Jackson JSON. serialize writes four fields into an
 * object the caller has opened, and parse reads them back by key from an ObjectNode. parse throws
 * IOException when a required key is missing or a spine entry is not an object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The engine's description of a loaded publication as it is read: the reader documents of its
 * spine, the sync media formats and timeline units it offers and its default locator URL.
 */
data class ReaderPublicationData(
    val spine: List<ReaderDocumentData>,
    val availableSyncMediaFormats: List<SyncMediaFormat>,
    val defaultLocatorUrl: String?,
    val availableContentPositionTimelineUnits: List<ContentPositionTimelineUnit>,
) {
    /** Writes the fields into an object the caller has opened. */
    fun serialize(generator: JsonGenerator) {
        generator.writeArrayFieldStart("spine")
        // Each spine entry gets its own braces around ReaderDocumentData.serialize; parse matches
        // this by requiring an ObjectNode per entry.
        spine.forEach { generator.writeStartObject(); it.serialize(generator); generator.writeEndObject() }
        generator.writeEndArray()
        generator.writeArrayFieldStart("availableSyncMediaFormats")
        availableSyncMediaFormats.forEach { it.serialize(generator) }
        generator.writeEndArray()
        generator.writeFieldName("defaultLocatorUrl")
        // The key is always written, as JSON null when there is no URL. On parse, a missing key
        // and a null value both give null.
        defaultLocatorUrl?.let { generator.writeString(it) } ?: generator.writeNull()
        generator.writeArrayFieldStart("availableContentPositionTimelineUnits")
        availableContentPositionTimelineUnits.forEach { it.serialize(generator) }
        generator.writeEndArray()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderPublicationData {
            // Local helper that throws with the missing key's name. It is used for the three list
            // fields only, so those must be present, while defaultLocatorUrl may be absent.
            fun field(name: String) =
                node.get(name) ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationData: '$name'")
            val spine = field("spine").map {
                // The cast needs its own check because the spine node's elements are plain
                // JsonNodes; a string entry, for example, fails here with the expected-an-object
                // message.
                it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing ReaderDocumentData. Actual: $it")
                ReaderDocumentData.parse(it)
            }
            val defaultLocatorUrl = node.get("defaultLocatorUrl")?.takeUnless { it.isNull }?.asText()
            return ReaderPublicationData(
                spine,
                field("availableSyncMediaFormats").map { SyncMediaFormat.parse(it) },
                defaultLocatorUrl,
                field("availableContentPositionTimelineUnits").map { ContentPositionTimelineUnit.parse(it) },
            )
        }
    }
}
