/*
 * Converts each reply message of the reader-publication bridge between Jackson JSON trees and
 * typed Kotlin objects, one nested subclass per reply kind, each handing a fixed type string to
 * NativeBridgeMessage. On the way out, serialize calls the base first and then writes the
 * subclass's own fields into an object the caller has already opened. Nested records are wrapped
 * in start/end object calls here, while scalars, the timeline unit and plain number lists are
 * written directly. On the way in, each companion parse looks up every required property by name
 * and throws IOException when one is absent or a nested record is not a JSON object. Nullable
 * fields are written as explicit JSON nulls so that the same parse presence checks accept them on
 * the way back.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ContentBlockData
import com.telnetro.readingsystem.base.ContentBlockTargetData
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.SyncMediaTimelineData
import com.telnetro.readingsystem.base.WebClientFetchNavigationItemReferencesResultData
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Being sealed, every reply subclass is declared in this file, so a Kotlin `when` over an instance
 * can be exhaustive without an else branch. The type string given by each subclass is passed
 * unchanged to the NativeBridgeMessage constructor and is what tells otherwise identical layouts
 * apart.
 */
public sealed class ReaderPublicationIncomingResponse(type: String) : NativeBridgeMessage(type)  {
    /**
     * Only forwards to the base; each subclass calls this first so whatever the base writes comes
     * before the subclass's fields, and the enclosing JSON object is neither opened nor closed
     * here.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
    /**
     * Carries a timeline length, its unit and an opaque serialized payload; the field names and
     * their order match CreatePdfContentPositionTimeline exactly, so only the type string
     * distinguishes the two on the wire.
     */
    public class CreateEpubContentPositionTimeline(public val timelineLength: Int, public val unit: ContentPositionTimelineUnit, public val serializedData: String) : ReaderPublicationIncomingResponse("IReaderPublicationCreateEpubContentPositionTimelineResponse") {
        override fun serialize(generator: JsonGenerator) {
            // Called before any field is written so the base output and the subclass fields land
            // in one flat object.
            super.serialize(generator)
            generator.writeFieldName("timelineLength")
            generator.writeNumber(this.timelineLength)
            generator.writeFieldName("unit")
            // The unit is written right after its field name with no object braces around it,
            // unlike the nested records elsewhere in this file, so its own serialize has to emit
            // exactly one complete JSON value.
            this.unit.serialize(generator)
            generator.writeFieldName("serializedData")
            generator.writeString(this.serializedData)
        }
        public companion object {
            /**
             * Properties are found by name, so their order in the incoming JSON does not matter;
             * they are checked in the order timelineLength, unit, serializedData, and the first
             * absent one decides which IOException is thrown.
             */
            public fun parse(node: ObjectNode): CreateEpubContentPositionTimeline {
                // The elvis branch only fires for an absent key; an explicit JSON null comes back
                // from get as a NullNode and passes this check.
                val timelineLengthNode = node.get("timelineLength") ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'timelineLength'")
                // Jackson's asInt is lenient: the text "12" becomes 12, a null or non-numeric
                // value becomes 0, and a number outside Int range is narrowed to an int instead of
                // being rejected.
                val timelineLength = timelineLengthNode.asInt()
                val unitNode = node.get("unit") ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'unit'")
                // The raw node is handed over whatever its JSON type, so checking its shape is
                // left entirely to ContentPositionTimelineUnit.parse.
                val unit = ContentPositionTimelineUnit.parse(unitNode)
                val serializedDataNode = node.get("serializedData") ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'serializedData'")
                // A JSON null here turns into the four-character text "null" through asText, not
                // into a Kotlin null.
                val serializedData = serializedDataNode.asText()
                return CreateEpubContentPositionTimeline(timelineLength, unit, serializedData)
            }
        }
    }
    /**
     * Holds one nested sync-media timeline record; the field layout is the same as
     * CreateTtsSyncMediaTimeline and only the type string differs.
     */
    public class CreateEpubSyncMediaTimeline(public val syncMediaTimelineData: SyncMediaTimelineData) : ReaderPublicationIncomingResponse("IReaderPublicationCreateEpubSyncMediaTimelineResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("syncMediaTimelineData")
            // The braces are written here around the nested serialize call, so that call is
            // expected to emit fields only; together they produce the JSON object that parse below
            // insists on.
            generator.writeStartObject()
            this.syncMediaTimelineData.serialize(generator)
            generator.writeEndObject()
        }
        public companion object {
            public fun parse(node: ObjectNode): CreateEpubSyncMediaTimeline {
                val syncMediaTimelineDataNode = node.get("syncMediaTimelineData") ?: throw IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'syncMediaTimelineData'")
                // Anything other than an object, including JSON null, an array or a string, raises
                // IOException whose message embeds the offending node's JSON text.
                val syncMediaTimelineData = if(syncMediaTimelineDataNode is ObjectNode) SyncMediaTimelineData.parse(syncMediaTimelineDataNode) else throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineData. Actual: ${syncMediaTimelineDataNode}")
                return CreateEpubSyncMediaTimeline(syncMediaTimelineData)
            }
        }
    }
    /**
     * Same three fields, same order and same conversions as CreateEpubContentPositionTimeline; a
     * change to one layout is not carried over to the other automatically.
     */
    public class CreatePdfContentPositionTimeline(public val timelineLength: Int, public val unit: ContentPositionTimelineUnit, public val serializedData: String) : ReaderPublicationIncomingResponse("IReaderPublicationCreatePdfContentPositionTimelineResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineLength")
            generator.writeNumber(this.timelineLength)
            generator.writeFieldName("unit")
            // Written without surrounding braces, so the unit's own serialize supplies the whole
            // value.
            this.unit.serialize(generator)
            generator.writeFieldName("serializedData")
            generator.writeString(this.serializedData)
        }
        public companion object {
            public fun parse(node: ObjectNode): CreatePdfContentPositionTimeline {
                val timelineLengthNode = node.get("timelineLength") ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'timelineLength'")
                // Lenient conversion as in the EPUB variant: null or non-numeric input becomes 0
                // rather than failing.
                val timelineLength = timelineLengthNode.asInt()
                val unitNode = node.get("unit") ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'unit'")
                val unit = ContentPositionTimelineUnit.parse(unitNode)
                val serializedDataNode = node.get("serializedData") ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'serializedData'")
                val serializedData = serializedDataNode.asText()
                return CreatePdfContentPositionTimeline(timelineLength, unit, serializedData)
            }
        }
    }
    /**
     * Mirrors CreateEpubSyncMediaTimeline field for field, including the object check in parse.
     */
    public class CreateTtsSyncMediaTimeline(public val syncMediaTimelineData: SyncMediaTimelineData) : ReaderPublicationIncomingResponse("IReaderPublicationCreateTtsSyncMediaTimelineResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("syncMediaTimelineData")
            generator.writeStartObject()
            this.syncMediaTimelineData.serialize(generator)
            generator.writeEndObject()
        }
        public companion object {
            /**
             * A present key whose value is JSON null fails the object check below, not the
             * missing-property check.
             */
            public fun parse(node: ObjectNode): CreateTtsSyncMediaTimeline {
                val syncMediaTimelineDataNode = node.get("syncMediaTimelineData") ?: throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'syncMediaTimelineData'")
                val syncMediaTimelineData = if(syncMediaTimelineDataNode is ObjectNode) SyncMediaTimelineData.parse(syncMediaTimelineDataNode) else throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineData. Actual: ${syncMediaTimelineDataNode}")
                return CreateTtsSyncMediaTimeline(syncMediaTimelineData)
            }
        }
    }
    /**
     * The locator travels under the field name "result", whereas the FetchLocator replies below
     * use "locator" for the same record type.
     */
    public class EpubFetchLocatorFromHref(public val result: SimpleLocatorData) : ReaderPublicationIncomingResponse("IReaderPublicationEpubFetchLocatorFromHrefResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            // Braces around the nested call keep the locator as its own JSON object inside the
            // reply.
            generator.writeStartObject()
            this.result.serialize(generator)
            generator.writeEndObject()
        }
        public companion object {
            public fun parse(node: ObjectNode): EpubFetchLocatorFromHref {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'result'")
                // Failing the object check reports the actual node, for example "Actual: null"
                // when the field was sent as JSON null.
                val result = if(resultNode is ObjectNode) SimpleLocatorData.parse(resultNode) else throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${resultNode}")
                return EpubFetchLocatorFromHref(result)
            }
        }
    }
    /**
     * Carries a list of content block records, serialized as a JSON array of objects in list
     * order.
     */
    public class FetchContentBlockTree(public val contentBlocks: List<ContentBlockData>) : ReaderPublicationIncomingResponse("IReaderPublicationFetchContentBlockTreeResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("contentBlocks")
            // An empty list still writes the field with an empty array, so parse finds the
            // property and returns an empty list.
            generator.writeStartArray()
            for (contentBlocksElement in this.contentBlocks) {
                // Each element gets its own braces, since the element serializer only writes
                // fields.
                generator.writeStartObject()
                contentBlocksElement.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }
        public companion object {
            public fun parse(node: ObjectNode): FetchContentBlockTree {
                val contentBlocksNode = node.get("contentBlocks") ?: throw IOException("JsonParser: Property missing when parsing FetchContentBlockTree: 'contentBlocks'")
                // Mapping a JsonNode walks its children in order, so list order matches the array;
                // one non-object element aborts the whole parse, while a scalar in place of the
                // array has no children and quietly yields an empty list.
                val contentBlocks = (contentBlocksNode.map{it -> if(it is ObjectNode) ContentBlockData.parse(it) else throw IOException("JsonParser: Expected an object when parsing ContentBlockData. Actual: ${it}")})
                return FetchContentBlockTree(contentBlocks)
            }
        }
    }
    /**
     * Same locator layout as the two replies that follow, all using the field name "locator"; only
     * the type string separates them.
     */
    public class FetchLocatorForEntireDocument(public val locator: SimpleLocatorData) : ReaderPublicationIncomingResponse("IReaderPublicationFetchLocatorForEntireDocumentResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            this.locator.serialize(generator)
            generator.writeEndObject()
        }
        public companion object {
            public fun parse(node: ObjectNode): FetchLocatorForEntireDocument {
                val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorForEntireDocument: 'locator'")
                // The whole parse fails with IOException if the locator is not a JSON object.
                val locator = if(locatorNode is ObjectNode) SimpleLocatorData.parse(locatorNode) else throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${locatorNode}")
                return FetchLocatorForEntireDocument(locator)
            }
        }
    }
    /**
     * Identical layout to FetchLocatorForEntireDocument, distinguished only by its type string.
     */
    public class FetchLocatorFromContentBlock(public val locator: SimpleLocatorData) : ReaderPublicationIncomingResponse("IReaderPublicationFetchLocatorFromContentBlockResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            this.locator.serialize(generator)
            generator.writeEndObject()
        }
        public companion object {
            public fun parse(node: ObjectNode): FetchLocatorFromContentBlock {
                val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromContentBlock: 'locator'")
                val locator = if(locatorNode is ObjectNode) SimpleLocatorData.parse(locatorNode) else throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${locatorNode}")
                return FetchLocatorFromContentBlock(locator)
            }
        }
    }
    /**
     * Identical layout again; parse and serialize must keep the field name "locator" in step with
     * each other.
     */
    public class FetchLocatorFromNavigationItem(public val locator: SimpleLocatorData) : ReaderPublicationIncomingResponse("IReaderPublicationFetchLocatorFromNavigationItemResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            this.locator.serialize(generator)
            generator.writeEndObject()
        }
        public companion object {
            public fun parse(node: ObjectNode): FetchLocatorFromNavigationItem {
                val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromNavigationItem: 'locator'")
                val locator = if(locatorNode is ObjectNode) SimpleLocatorData.parse(locatorNode) else throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${locatorNode}")
                return FetchLocatorFromNavigationItem(locator)
            }
        }
    }
    /**
     * Wraps a single navigation-references result record under the field name "result".
     */
    public class FetchNavigationItemReferences(public val result: WebClientFetchNavigationItemReferencesResultData) : ReaderPublicationIncomingResponse("IReaderPublicationFetchNavigationItemReferencesResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeStartObject()
            this.result.serialize(generator)
            generator.writeEndObject()
        }
        public companion object {
            public fun parse(node: ObjectNode): FetchNavigationItemReferences {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferences: 'result'")
                // Any non-object value, JSON null included, raises IOException with the node's
                // JSON text.
                val result = if(resultNode is ObjectNode) WebClientFetchNavigationItemReferencesResultData.parse(resultNode) else throw IOException("JsonParser: Expected an object when parsing WebClientFetchNavigationItemReferencesResultData. Actual: ${resultNode}")
                return FetchNavigationItemReferences(result)
            }
        }
    }
    /**
     * Combines a navigation record with a list of timeline-position mappings; the mapping type is
     * used without an import, so it resolves from this package.
     */
    public class FetchPublicationNavigationWithTimelinePositions(public val publicationNavigation: WebClientReaderPublicationNavigationData, public val navItemTimelinePositionMappings: List<ReaderPublicationNavigationItemTimelinePositionMapping>) : ReaderPublicationIncomingResponse("IReaderPublicationFetchPublicationNavigationWithTimelinePositionsResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationNavigation")
            generator.writeStartObject()
            this.publicationNavigation.serialize(generator)
            generator.writeEndObject()
            // The mappings array is written after the navigation object; readers look fields up by
            // name, so this order is for output only.
            generator.writeFieldName("navItemTimelinePositionMappings")
            generator.writeStartArray()
            for (navItemTimelinePositionMappingsElement in this.navItemTimelinePositionMappings) {
                // Mapping elements are wrapped in braces one by one, matching the object check
                // each element faces in parse.
                generator.writeStartObject()
                navItemTimelinePositionMappingsElement.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }
        public companion object {
            /**
             * The navigation is parsed first, so when both fields are broken the error reported
             * concerns publicationNavigation.
             */
            public fun parse(node: ObjectNode): FetchPublicationNavigationWithTimelinePositions {
                val publicationNavigationNode = node.get("publicationNavigation") ?: throw IOException("JsonParser: Property missing when parsing FetchPublicationNavigationWithTimelinePositions: 'publicationNavigation'")
                val publicationNavigation = if(publicationNavigationNode is ObjectNode) WebClientReaderPublicationNavigationData.parse(publicationNavigationNode) else throw IOException("JsonParser: Expected an object when parsing WebClientReaderPublicationNavigationData. Actual: ${publicationNavigationNode}")
                val navItemTimelinePositionMappingsNode = node.get("navItemTimelinePositionMappings") ?: throw IOException("JsonParser: Property missing when parsing FetchPublicationNavigationWithTimelinePositions: 'navItemTimelinePositionMappings'")
                // Elements are converted in array order; the first non-object element stops the
                // parse, and no partial list is returned.
                val navItemTimelinePositionMappings = (navItemTimelinePositionMappingsNode.map{it -> if(it is ObjectNode) ReaderPublicationNavigationItemTimelinePositionMapping.parse(it) else throw IOException("JsonParser: Expected an object when parsing ReaderPublicationNavigationItemTimelinePositionMapping. Actual: ${it}")})
                return FetchPublicationNavigationWithTimelinePositions(publicationNavigation, navItemTimelinePositionMappings)
            }
        }
    }
    /**
     * Returns a single locator under "result"; layout and parsing match LocationCollapseToStart.
     */
    public class LocationCollapseToEnd(public val result: SimpleLocatorData) : ReaderPublicationIncomingResponse("IReaderPublicationLocationCollapseToEndResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeStartObject()
            this.result.serialize(generator)
            generator.writeEndObject()
        }
        public companion object {
            public fun parse(node: ObjectNode): LocationCollapseToEnd {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationCollapseToEnd: 'result'")
                val result = if(resultNode is ObjectNode) SimpleLocatorData.parse(resultNode) else throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${resultNode}")
                return LocationCollapseToEnd(result)
            }
        }
    }
    /**
     * Same layout as LocationCollapseToEnd; only the type string differs.
     */
    public class LocationCollapseToStart(public val result: SimpleLocatorData) : ReaderPublicationIncomingResponse("IReaderPublicationLocationCollapseToStartResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeStartObject()
            this.result.serialize(generator)
            generator.writeEndObject()
        }
        public companion object {
            public fun parse(node: ObjectNode): LocationCollapseToStart {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationCollapseToStart: 'result'")
                val result = if(resultNode is ObjectNode) SimpleLocatorData.parse(resultNode) else throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${resultNode}")
                return LocationCollapseToStart(result)
            }
        }
    }
    /**
     * One boolean under "result", shared in layout with the other yes/no location replies below.
     */
    public class LocationContains(public val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationContainsResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            // Written as a JSON boolean literal, which asBoolean in parse reads back unchanged.
            generator.writeBoolean(this.result)
        }
        public companion object {
            public fun parse(node: ObjectNode): LocationContains {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationContains: 'result'")
                // asBoolean is lenient: JSON true, any non-zero number and the text "true" give
                // true; JSON null, zero and other text such as "yes" give false instead of an
                // error.
                val result = resultNode.asBoolean()
                return LocationContains(result)
            }
        }
    }
    /**
     * Returns the created range as one locator record under "result".
     */
    public class LocationCreateRange(public val result: SimpleLocatorData) : ReaderPublicationIncomingResponse("IReaderPublicationLocationCreateRangeResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeStartObject()
            this.result.serialize(generator)
            generator.writeEndObject()
        }
        public companion object {
            public fun parse(node: ObjectNode): LocationCreateRange {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationCreateRange: 'result'")
                // A non-object result fails here before any constructor runs.
                val result = if(resultNode is ObjectNode) SimpleLocatorData.parse(resultNode) else throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${resultNode}")
                return LocationCreateRange(result)
            }
        }
    }
    /**
     * Boolean reply with the same lenient conversion described for LocationContains.
     */
    public class LocationEquals(public val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationEqualsResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeBoolean(this.result)
        }
        public companion object {
            public fun parse(node: ObjectNode): LocationEquals {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationEquals: 'result'")
                // A result of 1 parses to true and a result of null to false, since only absence
                // of the key throws.
                val result = resultNode.asBoolean()
                return LocationEquals(result)
            }
        }
    }
    /**
     * Carries a list of content block targets, serialized as an array of objects in list order.
     */
    public class LocationFetchContentBlockTargets(public val contentBlockTargets: List<ContentBlockTargetData>) : ReaderPublicationIncomingResponse("IReaderPublicationLocationFetchContentBlockTargetsResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("contentBlockTargets")
            generator.writeStartArray()
            for (contentBlockTargetsElement in this.contentBlockTargets) {
                // Each target is wrapped in braces so it round-trips through the object check in
                // parse.
                generator.writeStartObject()
                contentBlockTargetsElement.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }
        public companion object {
            public fun parse(node: ObjectNode): LocationFetchContentBlockTargets {
                val contentBlockTargetsNode = node.get("contentBlockTargets") ?: throw IOException("JsonParser: Property missing when parsing LocationFetchContentBlockTargets: 'contentBlockTargets'")
                // Order is kept from the array; a non-object element such as a bare number throws
                // IOException for the whole reply.
                val contentBlockTargets = (contentBlockTargetsNode.map{it -> if(it is ObjectNode) ContentBlockTargetData.parse(it) else throw IOException("JsonParser: Expected an object when parsing ContentBlockTargetData. Actual: ${it}")})
                return LocationFetchContentBlockTargets(contentBlockTargets)
            }
        }
    }
    /**
     * Carries plain integer indexes rather than records, so no per-element object wrapping is
     * needed.
     */
    public class LocationFetchReaderDocuments(public val readerDocumentIndexes: List<Int>) : ReaderPublicationIncomingResponse("IReaderPublicationLocationFetchReaderDocumentsResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("readerDocumentIndexes")
            generator.writeStartArray()
            for (readerDocumentIndexesElement in this.readerDocumentIndexes) {
                // Each index is written as a bare JSON number, unlike the record lists above,
                // which wrap every element in an object.
                generator.writeNumber(readerDocumentIndexesElement)
            }
            generator.writeEndArray()
        }
        public companion object {
            public fun parse(node: ObjectNode): LocationFetchReaderDocuments {
                val readerDocumentIndexesNode = node.get("readerDocumentIndexes") ?: throw IOException("JsonParser: Property missing when parsing LocationFetchReaderDocuments: 'readerDocumentIndexes'")
                // Each element goes through asInt, so an element of "3" becomes 3, null or
                // non-numeric elements become 0, and nothing is rejected per element.
                val readerDocumentIndexes = (readerDocumentIndexesNode.map{it -> it.asInt()})
                return LocationFetchReaderDocuments(readerDocumentIndexes)
            }
        }
    }
    /**
     * Boolean reply using the same lenient asBoolean conversion as the other location checks.
     */
    public class LocationIntersects(public val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationIntersectsResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeBoolean(this.result)
        }
        public companion object {
            public fun parse(node: ObjectNode): LocationIntersects {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationIntersects: 'result'")
                val result = resultNode.asBoolean()
                return LocationIntersects(result)
            }
        }
    }
    /**
     * Boolean reply; a missing result key is the only input that throws.
     */
    public class LocationIsAfter(public val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationIsAfterResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeBoolean(this.result)
        }
        public companion object {
            public fun parse(node: ObjectNode): LocationIsAfter {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationIsAfter: 'result'")
                val result = resultNode.asBoolean()
                return LocationIsAfter(result)
            }
        }
    }
    /**
     * Boolean reply; layout matches LocationIsAfter apart from the type string.
     */
    public class LocationIsBefore(public val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationIsBeforeResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeBoolean(this.result)
        }
        public companion object {
            public fun parse(node: ObjectNode): LocationIsBefore {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationIsBefore: 'result'")
                val result = resultNode.asBoolean()
                return LocationIsBefore(result)
            }
        }
    }
    /**
     * One string under "result", the same layout as the two text-content variants that follow.
     */
    public class LocationTextContent(public val result: String) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeString(this.result)
        }
        public companion object {
            public fun parse(node: ObjectNode): LocationTextContent {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationTextContent: 'result'")
                // A JSON null result arrives as the text "null" through asText, not as a Kotlin
                // null, because this field is non-nullable.
                val result = resultNode.asText()
                return LocationTextContent(result)
            }
        }
    }
    /**
     * Same string layout as LocationTextContent; only the type string differs.
     */
    public class LocationTextContentAfter(public val result: String) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentAfterResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeString(this.result)
        }
        public companion object {
            public fun parse(node: ObjectNode): LocationTextContentAfter {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationTextContentAfter: 'result'")
                // Numbers and booleans are turned into their text form by asText rather than being
                // rejected.
                val result = resultNode.asText()
                return LocationTextContentAfter(result)
            }
        }
    }
    /**
     * Same string layout again, distinguished on the wire only by its type string.
     */
    public class LocationTextContentBefore(public val result: String) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentBeforeResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeString(this.result)
        }
        public companion object {
            public fun parse(node: ObjectNode): LocationTextContentBefore {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationTextContentBefore: 'result'")
                val result = resultNode.asText()
                return LocationTextContentBefore(result)
            }
        }
    }
    /**
     * Carries only the navigation record, with none of the timeline mappings that
     * FetchPublicationNavigationWithTimelinePositions adds.
     */
    public class Navigation(public val publicationNavigation: WebClientReaderPublicationNavigationData) : ReaderPublicationIncomingResponse("IReaderPublicationNavigationResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationNavigation")
            generator.writeStartObject()
            this.publicationNavigation.serialize(generator)
            generator.writeEndObject()
        }
        public companion object {
            public fun parse(node: ObjectNode): Navigation {
                val publicationNavigationNode = node.get("publicationNavigation") ?: throw IOException("JsonParser: Property missing when parsing Navigation: 'publicationNavigation'")
                // The navigation must be a JSON object, or IOException is thrown with the node's
                // text.
                val publicationNavigation = if(publicationNavigationNode is ObjectNode) WebClientReaderPublicationNavigationData.parse(publicationNavigationNode) else throw IOException("JsonParser: Expected an object when parsing WebClientReaderPublicationNavigationData. Actual: ${publicationNavigationNode}")
                return Navigation(publicationNavigation)
            }
        }
    }
    /**
     * One chunk of a resource stream: a done flag plus an optional base64 text that may be null.
     */
    public class ResourceStreamNext(public val done: Boolean, public val base64: String?) : ReaderPublicationIncomingResponse("IReaderPublicationResourceStreamNextResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("done")
            generator.writeBoolean(this.done)
            // A null chunk is written as an explicit JSON null instead of leaving the field out,
            // because parse below treats an absent base64 key as an error.
            if(this.base64 != null) {
                generator.writeFieldName("base64")
                generator.writeString(this.base64)
            } else {
                // Writes the field name and the null value in a single call, giving "base64":
                // null.
                generator.writeNullField("base64")
            }
        }
        public companion object {
            public fun parse(node: ObjectNode): ResourceStreamNext {
                val doneNode = node.get("done") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamNext: 'done'")
                val done = doneNode.asBoolean()
                // Presence is required but a null value is allowed: {"done": true, "base64": null}
                // parses to done true with base64 null, while {"done": true} throws IOException
                // for 'base64'.
                val base64Node = node.get("base64") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamNext: 'base64'")
                // The isNull check comes first so a JSON null becomes a Kotlin null rather than
                // the text "null" that asText would give.
                val base64 = if(base64Node.isNull) null else base64Node.asText()
                return ResourceStreamNext(done, base64)
            }
        }
    }
    /**
     * Opens a resource stream: the stream id, an optional total size, the done flag and an
     * optional first base64 chunk.
     */
    public class ResourceStreamStart(public val streamId: Int, public val size: Long?, public val done: Boolean, public val base64: String?) : ReaderPublicationIncomingResponse("IReaderPublicationResourceStreamStartResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("streamId")
            generator.writeNumber(this.streamId)
            // A null size is written as an explicit JSON null so parse's presence check for 'size'
            // still passes.
            if(this.size != null) {
                generator.writeFieldName("size")
                generator.writeNumber(this.size)
            } else {
                generator.writeNullField("size")
            }
            generator.writeFieldName("done")
            generator.writeBoolean(this.done)
            // Same explicit-null handling as ResourceStreamNext, keeping both stream replies
            // parseable by the same rules.
            if(this.base64 != null) {
                generator.writeFieldName("base64")
                generator.writeString(this.base64)
            } else {
                generator.writeNullField("base64")
            }
        }
        public companion object {
            public fun parse(node: ObjectNode): ResourceStreamStart {
                val streamIdNode = node.get("streamId") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'streamId'")
                // Lenient integer conversion: a null or non-numeric streamId becomes 0 rather than
                // failing.
                val streamId = streamIdNode.asInt()
                val sizeNode = node.get("size") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'size'")
                // A JSON null size becomes Kotlin null, while "size": 2048 becomes 2048L; asLong
                // handles numbers beyond Int range that asInt would narrow.
                val size = if(sizeNode.isNull) null else sizeNode.asLong()
                val doneNode = node.get("done") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'done'")
                val done = doneNode.asBoolean()
                val base64Node = node.get("base64") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'base64'")
                // Nullable like in ResourceStreamNext: the key must exist, but its value may be
                // null.
                val base64 = if(base64Node.isNull) null else base64Node.asText()
                return ResourceStreamStart(streamId, size, done, base64)
            }
        }
    }
    /**
     * Acknowledges a storage write with no payload, so its JSON holds only what the base class
     * writes.
     */
    public class StorageSetItems() : ReaderPublicationIncomingResponse("IReaderPublicationStorageSetItemsResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        public companion object {
            public fun parse(node: ObjectNode): StorageSetItems {
                // The node is not read at all, so any object, with or without extra fields, yields
                // a fresh instance.
                return StorageSetItems()
            }
        }
    }
}
