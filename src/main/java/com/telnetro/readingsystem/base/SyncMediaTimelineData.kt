/*
 * Converts a sync media timeline between a Jackson object tree and JSON output. parse reads eight
 * required properties from an ObjectNode and hands nested values to the parse methods of the
 * element types. serialize writes the same eight properties back in declaration order. serialize
 * emits only field names and values, never the enclosing braces, so a caller must open and close
 * the surrounding JSON object, just as this class does around each media object and segment it
 * writes. A missing property stops parsing with an IOException that names it.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class SyncMediaTimelineData(
    val approximateDurationMs: Int,
    val mediaObjectRefTypes: List<SyncMediaObjectRefType>,
    val mediaObjects: List<SyncMediaObjectData>,
    val publicationHashSignature: String,
    val readerDocumentIndexes: List<Int>,
    val readerPublicationDefaultLocatorUrl: String,
    val segments: List<SyncMediaSegmentData>,
    val syncMediaFormat: SyncMediaFormat
) {
    companion object {
        /**
         * Properties are read in a fixed order, and the first one absent from the node raises an
         * IOException, so later properties are never examined. Only true absence counts as
         * missing: a property present as JSON null is a NullNode, not a Kotlin null, and it passes
         * the check.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaTimelineData {
            val approximateDurationMs: Int
            val approximateDurationMsNode = node["approximateDurationMs"]
            if (approximateDurationMsNode != null) {
                // asInt does not fail on bad input: a non-numeric value such as "abc", or a JSON
                // null, yields 0, while a numeric string such as "1200" yields 1200.
                approximateDurationMs = approximateDurationMsNode.asInt()
            }
            else {
                throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'approximateDurationMs'")
            }

            val mediaObjectRefTypes: List<SyncMediaObjectRefType>
            val mediaObjectRefTypesNode = node["mediaObjectRefTypes"]
            if (mediaObjectRefTypesNode != null) {
                mediaObjectRefTypes = arrayListOf()
                // Iterating a JsonNode visits its elements, and a scalar value has none, so a
                // non-array property leaves the list empty instead of failing.
                for (mediaObjectRefTypesNodeItem in mediaObjectRefTypesNode) {
                    // Reference-type elements go to SyncMediaObjectRefType.parse as raw nodes,
                    // with no object check, unlike media objects and segments.
                    val mediaObjectRefTypesNodeItemParsed = SyncMediaObjectRefType.parse(mediaObjectRefTypesNodeItem)
                    mediaObjectRefTypes.add(mediaObjectRefTypesNodeItemParsed)
                }
            }
            else {
                throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'mediaObjectRefTypes'")
            }

            val mediaObjects: List<SyncMediaObjectData>
            val mediaObjectsNode = node["mediaObjects"]
            if (mediaObjectsNode != null) {
                mediaObjects = arrayListOf()
                for (mediaObjectsNodeItem in mediaObjectsNode) {
                    // Each element must be a JSON object because SyncMediaObjectData.parse takes
                    // an ObjectNode. A number or string element aborts the whole parse, and the
                    // message shows the offending value.
                    if (mediaObjectsNodeItem !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaObjectData. Actual: ${mediaObjectsNodeItem}")
                    }
                    val mediaObjectsNodeItemParsed = SyncMediaObjectData.parse(mediaObjectsNodeItem)
                    mediaObjects.add(mediaObjectsNodeItemParsed)
                }
            }
            else {
                throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'mediaObjects'")
            }

            val publicationHashSignature: String
            val publicationHashSignatureNode = node["publicationHashSignature"]
            if (publicationHashSignatureNode != null) {
                // asText returns the scalar's text, so a JSON null becomes the string "null" and
                // an array or object becomes an empty string.
                publicationHashSignature = publicationHashSignatureNode.asText()
            }
            else {
                throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'publicationHashSignature'")
            }

            val readerDocumentIndexes: List<Int>
            val readerDocumentIndexesNode = node["readerDocumentIndexes"]
            if (readerDocumentIndexesNode != null) {
                readerDocumentIndexes = arrayListOf()
                for (readerDocumentIndexesNodeItem in readerDocumentIndexesNode) {
                    // Each element goes through asInt, so [3, "7", "x"] becomes [3, 7, 0].
                    val readerDocumentIndexesNodeItemParsed = readerDocumentIndexesNodeItem.asInt()
                    readerDocumentIndexes.add(readerDocumentIndexesNodeItemParsed)
                }
            }
            else {
                throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'readerDocumentIndexes'")
            }

            val readerPublicationDefaultLocatorUrl: String
            val readerPublicationDefaultLocatorUrlNode = node["readerPublicationDefaultLocatorUrl"]
            if (readerPublicationDefaultLocatorUrlNode != null) {
                readerPublicationDefaultLocatorUrl = readerPublicationDefaultLocatorUrlNode.asText()
            }
            else {
                throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'readerPublicationDefaultLocatorUrl'")
            }

            val segments: List<SyncMediaSegmentData>
            val segmentsNode = node["segments"]
            if (segmentsNode != null) {
                segments = arrayListOf()
                for (segmentsNodeItem in segmentsNode) {
                    if (segmentsNodeItem !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaSegmentData. Actual: ${segmentsNodeItem}")
                    }
                    val segmentsNodeItemParsed = SyncMediaSegmentData.parse(segmentsNodeItem)
                    segments.add(segmentsNodeItemParsed)
                }
            }
            else {
                throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'segments'")
            }

            val syncMediaFormat: SyncMediaFormat
            val syncMediaFormatNode = node["syncMediaFormat"]
            if (syncMediaFormatNode != null) {
                syncMediaFormat = SyncMediaFormat.parse(syncMediaFormatNode)
            }
            else {
                throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'syncMediaFormat'")
            }

            return SyncMediaTimelineData(
                approximateDurationMs,
                mediaObjectRefTypes,
                mediaObjects,
                publicationHashSignature,
                readerDocumentIndexes,
                readerPublicationDefaultLocatorUrl,
                segments,
                syncMediaFormat
            )
        }
    }

    /**
     * Writes fields into an object that the caller has already started with writeStartObject and
     * must end afterwards. The output order matches declaration order, and parse reads the result
     * back.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("approximateDurationMs")
        generator.writeNumber(approximateDurationMs)

        generator.writeFieldName("mediaObjectRefTypes")
        generator.writeStartArray()
        // Reference-type items are written with no object wrapper, so each item's serialize must
        // produce a complete JSON value by itself.
        for (mediaObjectRefTypesItem in mediaObjectRefTypes) {
            mediaObjectRefTypesItem.serialize(generator)
        }
        generator.writeEndArray()

        generator.writeFieldName("mediaObjects")
        generator.writeStartArray()
        for (mediaObjectsItem in mediaObjects) {
            // Each media object gets its own start/end object pair because parse expects every
            // element of this array to be a JSON object.
            generator.writeStartObject()
            mediaObjectsItem.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()

        generator.writeFieldName("publicationHashSignature")
        generator.writeString(publicationHashSignature)

        generator.writeFieldName("readerDocumentIndexes")
        generator.writeStartArray()
        for (readerDocumentIndexesItem in readerDocumentIndexes) {
            generator.writeNumber(readerDocumentIndexesItem)
        }
        generator.writeEndArray()

        generator.writeFieldName("readerPublicationDefaultLocatorUrl")
        generator.writeString(readerPublicationDefaultLocatorUrl)

        generator.writeFieldName("segments")
        generator.writeStartArray()
        for (segmentsItem in segments) {
            generator.writeStartObject()
            segmentsItem.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()

        generator.writeFieldName("syncMediaFormat")
        // Written without an object wrapper, matching parse, which passes the node to
        // SyncMediaFormat.parse without an object check.
        syncMediaFormat.serialize(generator)
    }
}
