/*
 * Builds the request messages that go over the native bridge about a reader publication, one
 * subclass per kind of request under a single sealed base that hands a fixed type string to
 * NativeBridgeMessage. Each subclass pairs a serialize method, which calls the base serialize and
 * then streams its own fields through a Jackson JsonGenerator, with a companion parse method that
 * rebuilds the same object from an ObjectNode. Nested option and location values go to their own
 * serialize and parse functions. This code writes the object braces around them and, for
 * polymorphic values, picks the subtype from a discriminator key. Parsing throws IOException for a
 * missing required key, a non-object nested value or an unknown subtype name, but reads scalars
 * through Jackson's lenient asInt, asText and asBoolean conversions.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.readingsystem.base.ContentBlockTargetFetchMode
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType
import com.telnetro.readingsystem.engine.SyncMediaAudioRendererOptions
import com.telnetro.readingsystem.engine.SyncMediaTtsContentBlockRendererOptions
import com.telnetro.readingsystem.engine.SyncMediaTtsTimelineContentTransformationOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfContentPositionTimelineOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed, so the set of request kinds is closed to the nested classes below. Each supplies its own
 * type string to the base constructor and its own field layout. Parsing lives in each subclass's
 * companion rather than here, so a caller must already know which subclass a node belongs to
 * before it can call the matching parse.
 */
public sealed class ReaderPublicationOutgoingRequest(
    type: String
) : NativeBridgeMessage(
    type
) {
    /**
     * Only forwards to the base serialize. Subclasses reach it through super.serialize before
     * writing their own fields. Those fields are written as bare field names, so the generator
     * must already be inside an open JSON object, because Jackson rejects a field name in any
     * other context. Generator errors surface as Jackson's IOException and, with no checked
     * exceptions in Kotlin, pass straight up to the caller.
     */
    public override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Holds a timeline id, a publication id, a list of reader document indexes and optional
     * EpubContentPositionTimelineOptions. A null options defaults in the constructor and is left
     * out of the JSON entirely rather than written as null.
     */
    public class CreateEpubContentPositionTimeline(
        public val timelineId: Int,
        public val publicationId: Int,
        public val readerDocumentIndexes: List<Int>,
        public val options: EpubContentPositionTimelineOptions? = null
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationCreateEpubContentPositionTimelineRequest") {
        public override fun serialize(generator: JsonGenerator) {
            // The base part goes first, so the subclass keys follow it in the same object. Jackson
            // emits keys in call order, so the write order below is the key order on the wire.
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(timelineId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndexes")
            // An empty list still writes the key with an empty array, so parse finds the key and
            // maps it to an empty list instead of throwing for a missing property.
            generator.writeStartArray()
            for (item in readerDocumentIndexes) {
                // Each index is written as a bare JSON number in list order. Duplicates, negatives
                // and out-of-range values pass through unchanged, because nothing here checks them
                // against the publication.
                generator.writeNumber(item)
            }
            generator.writeEndArray()
            // A null options omits the key altogether, and parse turns an absent key back into
            // null, so null round-trips. An explicit JSON null would not, because parse sends it
            // to the object check, which throws.
            if (options != null) {
                generator.writeFieldName("options")
                // The braces for the nested object are opened and closed here, so
                // options.serialize runs inside an open object, the same way this class's own
                // serialize does.
                generator.writeStartObject()
                options.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            /**
             * Each required property is fetched by name and throws IOException naming this class
             * and the key when get returns null. Jackson returns null only for an absent key. A
             * key that is present with a JSON null arrives as a NullNode and, through asInt,
             * becomes 0 instead of failing.
             */
            public fun parse(node: ObjectNode): CreateEpubContentPositionTimeline {
                val timelineIdNode = node.get("timelineId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'timelineId'")
                // asInt is lenient. The text "7" gives 7, the fraction 7.9 is truncated to 7, a
                // long that does not fit is narrowed by a cast, and non-numeric text gives 0
                // without an error.
                val timelineIdValue = timelineIdNode.asInt()
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val readerDocumentIndexesNode = node.get("readerDocumentIndexes")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'readerDocumentIndexes'")
                // JsonNode is Iterable, so map walks the elements of an array. If the value is not
                // an array, a scalar yields an empty list and an object yields its field values,
                // with no error raised.
                val readerDocumentIndexesValue = readerDocumentIndexesNode.map { item -> 
                    item.asInt()
                }
                // options is the only optional key of this request. An absent key leaves
                // optionsNode null, and the safe-call let skips parsing, giving a null option.
                val optionsNode = node.get("options")
                // The lambda parameter named node shadows the outer request node, so inside this
                // block node refers only to the options value.
                val optionsValue = optionsNode?.let { node ->
                    when {
                        // The when with a throwing branch lets Kotlin smart-cast node to
                        // ObjectNode for the subtype parse calls below. A JSON null is a NullNode,
                        // not a Kotlin null, so it is rejected here rather than treated as absent.
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing EpubContentPositionTimelineOptions. Actual: ${node}")
                    }
                    // The unit property chooses the subtype, and the whole options object goes to
                    // that subtype's parse to read its own fields. For example, {"unit":"WORDS",
                    // ...} goes to Words.parse. Matching is exact and case-sensitive, so "words"
                    // falls through to the else branch.
                    when (node.get("unit").asText()) {
                        "CHARACTERS" -> EpubContentPositionTimelineOptions.Characters.parse(node)
                        "PAGES" -> EpubContentPositionTimelineOptions.Pages.parse(node)
                        "WORDS" -> EpubContentPositionTimelineOptions.Words.parse(node)
                        "DOCUMENTS" -> EpubContentPositionTimelineOptions.Documents.parse(node)
                        else -> {
                            // The message includes the unit text that failed to match, so a value
                            // the two sides disagree on shows up directly in the exception.
                            throw IOException("JsonParser: Unknown subtype value when parsing EpubContentPositionTimelineOptions: '${node.get("unit").asText()}'")
                        }
                    }
                }
                // Named arguments bind each parsed value to its parameter, so reordering the
                // constructor's two leading Int parameters cannot silently swap timelineId and
                // publicationId.
                return CreateEpubContentPositionTimeline(
                    timelineId = timelineIdValue,
                    publicationId = publicationIdValue,
                    readerDocumentIndexes = readerDocumentIndexesValue,
                    options = optionsValue
                )
            }
        }
    }

    /**
     * Unlike the content-position requests, defaultAudioRendererOptions has no default value and
     * its key is always written, carrying JSON null when unset. Parse therefore requires the key
     * but accepts a null value for it.
     */
    public class CreateEpubSyncMediaTimeline(
        public val syncMediaTimelineId: Int,
        public val publicationId: Int,
        public val readerDocumentIndexes: List<Int>,
        public val defaultAudioRendererOptions: SyncMediaAudioRendererOptions?
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationCreateEpubSyncMediaTimelineRequest") {
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // The id key here is syncMediaTimelineId, not timelineId, and parse looks it up under
            // the same name. Renaming it on one side only would make parse throw for a missing
            // property.
            generator.writeFieldName("syncMediaTimelineId")
            generator.writeNumber(syncMediaTimelineId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndexes")
            generator.writeStartArray()
            for (item in readerDocumentIndexes) {
                generator.writeNumber(item)
            }
            generator.writeEndArray()
            // Both branches write the defaultAudioRendererOptions key, so it is always in the
            // output. That matches parse, which throws when this key is missing even though the
            // value may be null.
            if (defaultAudioRendererOptions != null) {
                generator.writeFieldName("defaultAudioRendererOptions")
                // The braces are written around the nested serialize call, as for every
                // object-valued field in these requests.
                generator.writeStartObject()
                defaultAudioRendererOptions.serialize(generator)
                generator.writeEndObject()
            } else {
                // writeNullField writes the name and a JSON null in one call. That is the form
                // parse maps back to a null property.
                generator.writeNullField("defaultAudioRendererOptions")
            }
        }

        public companion object {
            /**
             * Mirrors serialize key for key and in the same order, so the first missing key in
             * that order decides which IOException is thrown.
             */
            public fun parse(node: ObjectNode): CreateEpubSyncMediaTimeline {
                val syncMediaTimelineIdNode = node.get("syncMediaTimelineId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'syncMediaTimelineId'")
                val syncMediaTimelineIdValue = syncMediaTimelineIdNode.asInt()
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val readerDocumentIndexesNode = node.get("readerDocumentIndexes")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'readerDocumentIndexes'")
                // Elements are read with asInt and not type-checked. For example, [1, "4", null]
                // becomes [1, 4, 0].
                val readerDocumentIndexesValue = readerDocumentIndexesNode.map { item -> 
                    item.asInt()
                }
                // This key is required even though its value may be null. A missing key throws,
                // while an explicit null passes and becomes a null property.
                val defaultAudioRendererOptionsNode = node.get("defaultAudioRendererOptions")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'defaultAudioRendererOptions'")
                val defaultAudioRendererOptionsValue = defaultAudioRendererOptionsNode.let { node ->
                    if (node.isNull) {
                        null
                    } else {
                        when {
                            node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing SyncMediaAudioRendererOptions. Actual: ${node}")
                        }
                        // No discriminator is read here. SyncMediaAudioRendererOptions has a
                        // single parse entry that takes the checked object directly.
                        SyncMediaAudioRendererOptions.parse(node)
                    }
                }
                return CreateEpubSyncMediaTimeline(
                    syncMediaTimelineId = syncMediaTimelineIdValue,
                    publicationId = publicationIdValue,
                    readerDocumentIndexes = readerDocumentIndexesValue,
                    defaultAudioRendererOptions = defaultAudioRendererOptionsValue
                )
            }
        }
    }

    /**
     * Same layout as the EPUB content-position request, but with
     * PdfContentPositionTimelineOptions, whose parse accepts only the PAGES and DOCUMENTS units. A
     * null options is omitted from the output.
     */
    public class CreatePdfContentPositionTimeline(
        public val timelineId: Int,
        public val publicationId: Int,
        public val readerDocumentIndexes: List<Int>,
        public val options: PdfContentPositionTimelineOptions? = null
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationCreatePdfContentPositionTimelineRequest") {
        public override fun serialize(generator: JsonGenerator) {
            // Base part first, then the three required keys, then the optional options, in the
            // same order parse reads them.
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(timelineId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndexes")
            generator.writeStartArray()
            // Document indexes go out as plain numbers in list order. An empty list becomes []
            // rather than being skipped.
            for (item in readerDocumentIndexes) {
                generator.writeNumber(item)
            }
            generator.writeEndArray()
            // Omitting the key rather than writing null lets parse restore a null, because parse
            // accepts only an absent key or an object for options.
            if (options != null) {
                generator.writeFieldName("options")
                generator.writeStartObject()
                options.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            /**
             * Reads timelineId, publicationId and readerDocumentIndexes as required keys, then
             * options as optional. A missing required key throws before options is looked at.
             */
            public fun parse(node: ObjectNode): CreatePdfContentPositionTimeline {
                val timelineIdNode = node.get("timelineId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'timelineId'")
                val timelineIdValue = timelineIdNode.asInt()
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val readerDocumentIndexesNode = node.get("readerDocumentIndexes")
                    ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'readerDocumentIndexes'")
                // Each element goes through asInt, so a list such as [0, "2", 3.5] becomes [0, 2,
                // 3], and a null element becomes 0.
                val readerDocumentIndexesValue = readerDocumentIndexesNode.map { item -> 
                    item.asInt()
                }
                val optionsNode = node.get("options")
                // As in the EPUB request, an absent options key gives null, while an explicit JSON
                // null fails the object check below.
                val optionsValue = optionsNode?.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing PdfContentPositionTimelineOptions. Actual: ${node}")
                    }
                    // Only PAGES and DOCUMENTS are accepted. An EPUB-only unit such as CHARACTERS
                    // or WORDS reaches the else branch and throws with that unit in the message.
                    when (node.get("unit").asText()) {
                        "PAGES" -> PdfContentPositionTimelineOptions.Pages.parse(node)
                        "DOCUMENTS" -> PdfContentPositionTimelineOptions.Documents.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing PdfContentPositionTimelineOptions: '${node.get("unit").asText()}'")
                        }
                    }
                }
                return CreatePdfContentPositionTimeline(
                    timelineId = timelineIdValue,
                    publicationId = publicationIdValue,
                    readerDocumentIndexes = readerDocumentIndexesValue,
                    options = optionsValue
                )
            }
        }
    }

    /**
     * Has seven fields, the most of any request here: ids for the timeline, the publication and
     * the synthesizer, the document indexes, a nullable annotationLayerId and two required option
     * objects. Every key is always written and every key is required by parse.
     */
    public class CreateTtsSyncMediaTimeline(
        public val syncMediaTimelineId: Int,
        public val publicationId: Int,
        public val readerDocumentIndexes: List<Int>,
        public val ttsSynthesizerId: Int,
        public val annotationLayerId: Int?,
        public val ttsRendererOptions: SyncMediaTtsContentBlockRendererOptions,
        public val contentTransformationOptions: SyncMediaTtsTimelineContentTransformationOptions
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationCreateTtsSyncMediaTimelineRequest") {
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // Uses the syncMediaTimelineId key like the EPUB sync media request, not the
            // timelineId key of the content-position requests.
            generator.writeFieldName("syncMediaTimelineId")
            generator.writeNumber(syncMediaTimelineId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndexes")
            generator.writeStartArray()
            for (item in readerDocumentIndexes) {
                generator.writeNumber(item)
            }
            generator.writeEndArray()
            // ttsSynthesizerId is a plain Int and is never null, unlike the annotationLayerId that
            // follows.
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            // annotationLayerId is nullable, but its key is always present: a number when set and
            // JSON null otherwise. These are exactly the two forms parse accepts.
            if (annotationLayerId != null) {
                generator.writeFieldName("annotationLayerId")
                generator.writeNumber(annotationLayerId)
            } else {
                generator.writeNullField("annotationLayerId")
            }
            // Both option objects are non-null, so their braces and contents are written
            // unconditionally, one after the other.
            generator.writeFieldName("ttsRendererOptions")
            generator.writeStartObject()
            ttsRendererOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("contentTransformationOptions")
            generator.writeStartObject()
            contentTransformationOptions.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Reads seven keys, all of them required. The two option values must also be JSON
             * objects or the parse throws.
             */
            public fun parse(node: ObjectNode): CreateTtsSyncMediaTimeline {
                val syncMediaTimelineIdNode = node.get("syncMediaTimelineId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'syncMediaTimelineId'")
                val syncMediaTimelineIdValue = syncMediaTimelineIdNode.asInt()
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val readerDocumentIndexesNode = node.get("readerDocumentIndexes")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'readerDocumentIndexes'")
                val readerDocumentIndexesValue = readerDocumentIndexesNode.map { item -> 
                    item.asInt()
                }
                // The synthesizer id goes through asInt like the other ids, so a null value
                // becomes 0 instead of an error.
                val ttsSynthesizerIdNode = node.get("ttsSynthesizerId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'ttsSynthesizerId'")
                val ttsSynthesizerIdValue = ttsSynthesizerIdNode.asInt()
                val annotationLayerIdNode = node.get("annotationLayerId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'annotationLayerId'")
                // A JSON null becomes a null layer id. Any other value goes through asInt, so a
                // string like "abc" becomes 0 rather than failing.
                val annotationLayerIdValue = annotationLayerIdNode.let { node ->
                    if (node.isNull) {
                        null
                    } else {
                        node.asInt()
                    }
                }
                val ttsRendererOptionsNode = node.get("ttsRendererOptions")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'ttsRendererOptions'")
                // Only an object passes. The smart cast from the when lets the parse call take
                // node as an ObjectNode, and no subtype key is consulted.
                val ttsRendererOptionsValue = ttsRendererOptionsNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing SyncMediaTtsContentBlockRendererOptions. Actual: ${node}")
                    }
                    SyncMediaTtsContentBlockRendererOptions.parse(node)
                }
                val contentTransformationOptionsNode = node.get("contentTransformationOptions")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'contentTransformationOptions'")
                // Same object check as ttsRendererOptions, with this option type named in the
                // error so the two failures can be told apart.
                val contentTransformationOptionsValue = contentTransformationOptionsNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing SyncMediaTtsTimelineContentTransformationOptions. Actual: ${node}")
                    }
                    SyncMediaTtsTimelineContentTransformationOptions.parse(node)
                }
                return CreateTtsSyncMediaTimeline(
                    syncMediaTimelineId = syncMediaTimelineIdValue,
                    publicationId = publicationIdValue,
                    readerDocumentIndexes = readerDocumentIndexesValue,
                    ttsSynthesizerId = ttsSynthesizerIdValue,
                    annotationLayerId = annotationLayerIdValue,
                    ttsRendererOptions = ttsRendererOptionsValue,
                    contentTransformationOptions = contentTransformationOptionsValue
                )
            }
        }
    }

    /**
     * Sends an href string for one publication together with an optional baseUrl. baseUrl is
     * always present in the JSON, as null when unset.
     */
    public class EpubFetchLocatorFromHref(
        public val publicationId: Int,
        public val href: String,
        public val baseUrl: String?
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationEpubFetchLocatorFromHrefRequest") {
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("href")
            // href is non-null and required. writeString applies JSON string escaping to quotes
            // and control characters in it.
            generator.writeString(href)
            // Writing null explicitly keeps the baseUrl key present, which parse needs because it
            // treats a missing key as an error.
            if (baseUrl != null) {
                generator.writeFieldName("baseUrl")
                generator.writeString(baseUrl)
            } else {
                generator.writeNullField("baseUrl")
            }
        }

        public companion object {
            public fun parse(node: ObjectNode): EpubFetchLocatorFromHref {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val hrefNode = node.get("href")
                    ?: throw IOException("JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'href'")
                // asText on a non-text value returns its text form, so the number 12 becomes "12",
                // and a JSON null becomes the string "null" rather than a null href.
                val hrefValue = hrefNode.asText()
                val baseUrlNode = node.get("baseUrl")
                    ?: throw IOException("JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'baseUrl'")
                // Here a JSON null does map to a null baseUrl, because isNull is checked before
                // asText is reached.
                val baseUrlValue = baseUrlNode.let { node ->
                    if (node.isNull) {
                        null
                    } else {
                        node.asText()
                    }
                }
                return EpubFetchLocatorFromHref(
                    publicationId = publicationIdValue,
                    href = hrefValue,
                    baseUrl = baseUrlValue
                )
            }
        }
    }

    /**
     * Identifies one reader document within a publication by its index. Both values are required
     * Ints, with no nested objects.
     */
    public class FetchContentBlockTree(
        public val publicationId: Int,
        public val readerDocumentIndex: Int
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationFetchContentBlockTreeRequest") {
        /**
         * Writes the base part and then two numbers. No range check is made on the document index.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndex")
            generator.writeNumber(readerDocumentIndex)
        }

        public companion object {
            /**
             * Both keys must be present. Their values go through asInt, so a missing key throws
             * while a null value yields 0.
             */
            public fun parse(node: ObjectNode): FetchContentBlockTree {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchContentBlockTree: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val readerDocumentIndexNode = node.get("readerDocumentIndex")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchContentBlockTree: 'readerDocumentIndex'")
                val readerDocumentIndexValue = readerDocumentIndexNode.asInt()
                return FetchContentBlockTree(
                    publicationId = publicationIdValue,
                    readerDocumentIndex = readerDocumentIndexValue
                )
            }
        }
    }

    /**
     * Has the same two fields and the same wire layout as FetchContentBlockTree. Only the type
     * string handed to the base differs, so that string alone tells the two apart.
     */
    public class FetchLocatorForEntireDocument(
        public val publicationId: Int,
        public val readerDocumentIndex: Int
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationFetchLocatorForEntireDocumentRequest") {
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndex")
            generator.writeNumber(readerDocumentIndex)
        }

        public companion object {
            /**
             * Same two required keys and the same asInt reading as FetchContentBlockTree, raising
             * errors that name this class instead.
             */
            public fun parse(node: ObjectNode): FetchLocatorForEntireDocument {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorForEntireDocument: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val readerDocumentIndexNode = node.get("readerDocumentIndex")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorForEntireDocument: 'readerDocumentIndex'")
                val readerDocumentIndexValue = readerDocumentIndexNode.asInt()
                return FetchLocatorForEntireDocument(
                    publicationId = publicationIdValue,
                    readerDocumentIndex = readerDocumentIndexValue
                )
            }
        }
    }

    /**
     * Points at a character span inside a content block of one reader document. charOffset and
     * charLength are written as given, with no check that they are non-negative or fit the block.
     */
    public class FetchLocatorFromContentBlock(
        public val publicationId: Int,
        public val readerDocumentIndex: Int,
        public val contentBlockId: Int,
        public val charOffset: Int,
        public val charLength: Int
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationFetchLocatorFromContentBlockRequest") {
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndex")
            generator.writeNumber(readerDocumentIndex)
            generator.writeFieldName("contentBlockId")
            generator.writeNumber(contentBlockId)
            // For example, a charOffset of 10 and a charLength of 5 go out as 10 and 5. No end
            // position is derived here.
            generator.writeFieldName("charOffset")
            generator.writeNumber(charOffset)
            generator.writeFieldName("charLength")
            generator.writeNumber(charLength)
        }

        public companion object {
            /**
             * Five required Int keys, read in declaration order. The first missing one decides
             * which IOException is thrown, and any null value becomes 0 through asInt.
             */
            public fun parse(node: ObjectNode): FetchLocatorFromContentBlock {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromContentBlock: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val readerDocumentIndexNode = node.get("readerDocumentIndex")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromContentBlock: 'readerDocumentIndex'")
                val readerDocumentIndexValue = readerDocumentIndexNode.asInt()
                val contentBlockIdNode = node.get("contentBlockId")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromContentBlock: 'contentBlockId'")
                val contentBlockIdValue = contentBlockIdNode.asInt()
                val charOffsetNode = node.get("charOffset")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromContentBlock: 'charOffset'")
                val charOffsetValue = charOffsetNode.asInt()
                val charLengthNode = node.get("charLength")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromContentBlock: 'charLength'")
                val charLengthValue = charLengthNode.asInt()
                return FetchLocatorFromContentBlock(
                    publicationId = publicationIdValue,
                    readerDocumentIndex = readerDocumentIndexValue,
                    contentBlockId = contentBlockIdValue,
                    charOffset = charOffsetValue,
                    charLength = charLengthValue
                )
            }
        }
    }

    /**
     * Refers to a navigation item by its id alone, without a reader document index.
     */
    public class FetchLocatorFromNavigationItem(
        public val publicationId: Int,
        public val navigationItemId: Int
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationFetchLocatorFromNavigationItemRequest") {
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("navigationItemId")
            generator.writeNumber(navigationItemId)
        }

        public companion object {
            /**
             * Both ids are required. Their values are read leniently, so a non-numeric id becomes
             * 0 rather than an error.
             */
            public fun parse(node: ObjectNode): FetchLocatorFromNavigationItem {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromNavigationItem: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val navigationItemIdNode = node.get("navigationItemId")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromNavigationItem: 'navigationItemId'")
                val navigationItemIdValue = navigationItemIdNode.asInt()
                return FetchLocatorFromNavigationItem(
                    publicationId = publicationIdValue,
                    navigationItemId = navigationItemIdValue
                )
            }
        }
    }

    /**
     * Combines a polymorphic WebClientLocation with a FetchNavigationItemReferencesOptions object.
     * Both are required and nested as JSON objects under location and options.
     */
    public class FetchNavigationItemReferences(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val options: FetchNavigationItemReferencesOptions
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationFetchNavigationItemReferencesRequest") {
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            // No discriminator is written at this level. Parse reads the subtype from a type key
            // inside this nested object, so the location's own serialize has to put that key there
            // for a round trip to work.
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
            // options follows location and is wrapped the same way. Both objects are always
            // written because neither field is nullable.
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Reads publicationId, then location, then options. An error in the location stops
             * parsing before options is checked.
             */
            public fun parse(node: ObjectNode): FetchNavigationItemReferences {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferences: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferences: 'location'")
                // Checks that the location is an object, then dispatches on its own type key. That
                // key is separate from the message's type string passed to the base.
                val locationValue = locationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    // A missing type key throws here. A JSON null type gives the asText result
                    // "null", which matches neither case and reaches the unknown-subtype error
                    // with 'null' in the message.
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            // node.get("type") cannot be null at this point, because a missing key
                            // already threw in the when subject above.
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                val optionsNode = node.get("options")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferences: 'options'")
                // The options type has a single parse entry, so it is parsed directly after the
                // object check, with no discriminator.
                val optionsValue = optionsNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing FetchNavigationItemReferencesOptions. Actual: ${node}")
                    }
                    FetchNavigationItemReferencesOptions.parse(node)
                }
                return FetchNavigationItemReferences(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    options = optionsValue
                )
            }
        }
    }

    /**
     * Pairs a timeline id with a publication id. The timeline key comes first, as in the
     * create-timeline requests.
     */
    public class FetchPublicationNavigationWithTimelinePositions(
        public val timelineId: Int,
        public val publicationId: Int
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationFetchPublicationNavigationWithTimelinePositionsRequest") {
        /**
         * Two plain numbers after the base part, with no nested objects.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(timelineId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
        }

        public companion object {
            /**
             * Both keys are required and read with asInt, so an explicit null for either becomes
             * 0.
             */
            public fun parse(node: ObjectNode): FetchPublicationNavigationWithTimelinePositions {
                val timelineIdNode = node.get("timelineId")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchPublicationNavigationWithTimelinePositions: 'timelineId'")
                val timelineIdValue = timelineIdNode.asInt()
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchPublicationNavigationWithTimelinePositions: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                return FetchPublicationNavigationWithTimelinePositions(
                    timelineId = timelineIdValue,
                    publicationId = publicationIdValue
                )
            }
        }
    }

    /**
     * Takes one location besides the publication id. The location is nested as an object and read
     * back through the same type-based dispatch as every other WebClientLocation field in this
     * class family.
     */
    public class LocationCollapseToEnd(
        public val publicationId: Int,
        public val location: WebClientLocation
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationCollapseToEndRequest") {
        /**
         * Writes the publication id, then the location wrapped in braces written here around its
         * own serialize call.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Reads the publication id, then the location. A missing location key throws with this
             * class's name, while errors inside the location name WebClientLocation.
             */
            public fun parse(node: ObjectNode): LocationCollapseToEnd {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationCollapseToEnd: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationCollapseToEnd: 'location'")
                // Each parse method carries its own inline copy of this location dispatch. A new
                // WebClientLocation subtype has to be added to every copy, or that request will
                // reject it as unknown.
                val locationValue = locationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    // The two recognised subtype names are NAVIGATION_ITEM and LOCATOR, matched
                    // exactly. Any other text throws below.
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                return LocationCollapseToEnd(
                    publicationId = publicationIdValue,
                    location = locationValue
                )
            }
        }
    }

    /**
     * Same fields and layout as LocationCollapseToEnd. The type string handed to the base is the
     * only difference on the wire.
     */
    public class LocationCollapseToStart(
        public val publicationId: Int,
        public val location: WebClientLocation
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationCollapseToStartRequest") {
        /**
         * The location is the last key written and is never null, so the braces around it are
         * written unconditionally.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Mirrors the collapse-to-end parse, with this class named in the missing-key errors.
             */
            public fun parse(node: ObjectNode): LocationCollapseToStart {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationCollapseToStart: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationCollapseToStart: 'location'")
                // Dispatches on the nested type key, which must be present and must be one of the
                // two known names.
                val locationValue = locationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                return LocationCollapseToStart(
                    publicationId = publicationIdValue,
                    location = locationValue
                )
            }
        }
    }

    /**
     * Carries two locations, location and otherLocation, written in that order. Parse reads them
     * in the same order, so a bad location raises its error before otherLocation is looked at.
     */
    public class LocationContains(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val otherLocation: WebClientLocation
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationContainsRequest") {
        /**
         * Each location gets its own braces, so the two nested objects stay separate under their
         * own keys.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocation")
            generator.writeStartObject()
            otherLocation.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Reads three required keys. Both location values must be objects with a recognised
             * type key.
             */
            public fun parse(node: ObjectNode): LocationContains {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationContains: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationContains: 'location'")
                // First location, dispatched on its nested type key like every other location
                // field here.
                val locationValue = locationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                // otherLocation is parsed by its own copy of the dispatch. Errors raised inside
                // name WebClientLocation rather than the field, but the missing-key error names
                // otherLocation.
                val otherLocationNode = node.get("otherLocation")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationContains: 'otherLocation'")
                val otherLocationValue = otherLocationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                return LocationContains(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    otherLocation = otherLocationValue
                )
            }
        }
    }

    /**
     * A two-location request shaped like LocationContains. The order of location and otherLocation
     * is kept from constructor to JSON and back.
     */
    public class LocationCreateRange(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val otherLocation: WebClientLocation
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationCreateRangeRequest") {
        /**
         * Writes both locations under fixed keys, so their roles come from the key names and not
         * from position.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocation")
            generator.writeStartObject()
            otherLocation.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Reads publicationId, location and otherLocation in that order. All three are
             * required, and the first failure ends the parse.
             */
            public fun parse(node: ObjectNode): LocationCreateRange {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationCreateRange: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationCreateRange: 'location'")
                // The first location is dispatched on its type key. A non-object value, such as a
                // bare string, throws before the key is read.
                val locationValue = locationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                val otherLocationNode = node.get("otherLocation")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationCreateRange: 'otherLocation'")
                // The second location goes through an identical dispatch with the same two subtype
                // names.
                val otherLocationValue = otherLocationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                return LocationCreateRange(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    otherLocation = otherLocationValue
                )
            }
        }
    }

    /**
     * Another two-location request with the LocationContains layout. Only its type string sets it
     * apart.
     */
    public class LocationEquals(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val otherLocation: WebClientLocation
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationEqualsRequest") {
        /**
         * The base part, then the publication id, then the two nested locations in constructor
         * order.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocation")
            generator.writeStartObject()
            otherLocation.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Three required keys. Both location values are rebuilt through the type-keyed
             * dispatch.
             */
            public fun parse(node: ObjectNode): LocationEquals {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationEquals: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationEquals: 'location'")
                // Same location handling as elsewhere: object check, type lookup, then the
                // subtype's own parse on the same node.
                val locationValue = locationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                val otherLocationNode = node.get("otherLocation")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationEquals: 'otherLocation'")
                // otherLocation follows the same path. A missing or unknown type here produces the
                // same messages as for the first location.
                val otherLocationValue = otherLocationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                return LocationEquals(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    otherLocation = otherLocationValue
                )
            }
        }
    }

    /**
     * Adds a ContentBlockTargetFetchMode to a location. Unlike the nested objects, fetchMode is
     * written straight after its field name, without braces.
     */
    public class LocationFetchContentBlockTargets(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val fetchMode: ContentBlockTargetFetchMode
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationFetchContentBlockTargetsRequest") {
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
            // No braces here, so fetchMode.serialize must write a single JSON value itself, since
            // Jackson expects a value right after a field name.
            generator.writeFieldName("fetchMode")
            fetchMode.serialize(generator)
        }

        public companion object {
            /**
             * Reads the publication id, the location and then fetchMode. All three keys are
             * required.
             */
            public fun parse(node: ObjectNode): LocationFetchContentBlockTargets {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationFetchContentBlockTargets: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationFetchContentBlockTargets: 'location'")
                // Location dispatch as in the other requests, run before fetchMode is read.
                val locationValue = locationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                val fetchModeNode = node.get("fetchMode")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationFetchContentBlockTargets: 'fetchMode'")
                // The raw node, of whatever JSON type, goes to ContentBlockTargetFetchMode.parse.
                // No object or null check is made here, so how a bad value is handled is up to
                // that parse.
                val fetchModeValue = ContentBlockTargetFetchMode.parse(fetchModeNode)
                return LocationFetchContentBlockTargets(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    fetchMode = fetchModeValue
                )
            }
        }
    }

    /**
     * Carries one location for the publication and no other parameters, in the same layout as the
     * collapse requests.
     */
    public class LocationFetchReaderDocuments(
        public val publicationId: Int,
        public val location: WebClientLocation
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationFetchReaderDocumentsRequest") {
        /**
         * Same two writes as the single-location requests: a number, then a braced location
         * object.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Two required keys, the second rebuilt through the location dispatch.
             */
            public fun parse(node: ObjectNode): LocationFetchReaderDocuments {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationFetchReaderDocuments: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationFetchReaderDocuments: 'location'")
                // A location of either known subtype is accepted. Anything else throws
                // IOException.
                val locationValue = locationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                return LocationFetchReaderDocuments(
                    publicationId = publicationIdValue,
                    location = locationValue
                )
            }
        }
    }

    /**
     * A two-location request in the LocationContains layout, distinguished only by its type
     * string.
     */
    public class LocationIntersects(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val otherLocation: WebClientLocation
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationIntersectsRequest") {
        /**
         * Writes location before otherLocation, matching the order in which parse reads them.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocation")
            generator.writeStartObject()
            otherLocation.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Requires publicationId and both locations. Each location must carry a known type
             * key.
             */
            public fun parse(node: ObjectNode): LocationIntersects {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationIntersects: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationIntersects: 'location'")
                // The first location is dispatched on its nested type key.
                val locationValue = locationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                val otherLocationNode = node.get("otherLocation")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationIntersects: 'otherLocation'")
                // The second location uses the same dispatch.
                val otherLocationValue = otherLocationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                return LocationIntersects(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    otherLocation = otherLocationValue
                )
            }
        }
    }

    /**
     * Holds location and otherLocation under fixed key names. Their order is kept from the
     * constructor through the JSON and back, so the two are never exchanged in transit.
     */
    public class LocationIsAfter(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val otherLocation: WebClientLocation
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationIsAfterRequest") {
        /**
         * Same write sequence as the other two-location requests.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocation")
            generator.writeStartObject()
            otherLocation.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Three required keys, read in the same order serialize writes them.
             */
            public fun parse(node: ObjectNode): LocationIsAfter {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationIsAfter: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationIsAfter: 'location'")
                // The first location is checked as an object, then routed by its type key.
                val locationValue = locationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                val otherLocationNode = node.get("otherLocation")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationIsAfter: 'otherLocation'")
                // The second location is routed the same way. An unknown name such as "RANGE"
                // would throw with that name quoted.
                val otherLocationValue = otherLocationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                return LocationIsAfter(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    otherLocation = otherLocationValue
                )
            }
        }
    }

    /**
     * Same shape as LocationIsAfter, differing only in the type string handed to the base.
     */
    public class LocationIsBefore(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val otherLocation: WebClientLocation
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationIsBeforeRequest") {
        /**
         * The base part, then the id and the two braced locations.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocation")
            generator.writeStartObject()
            otherLocation.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Mirrors LocationIsAfter's parse, with this class named in the missing-key messages.
             */
            public fun parse(node: ObjectNode): LocationIsBefore {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationIsBefore: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationIsBefore: 'location'")
                // Location dispatch on the nested type key.
                val locationValue = locationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                val otherLocationNode = node.get("otherLocation")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationIsBefore: 'otherLocation'")
                // otherLocation dispatch, kept separate from the first so each field is validated
                // on its own.
                val otherLocationValue = otherLocationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                return LocationIsBefore(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    otherLocation = otherLocationValue
                )
            }
        }
    }

    /**
     * Carries a single location for the publication, with no length or mode.
     */
    public class LocationTextContent(
        public val publicationId: Int,
        public val location: WebClientLocation
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationTextContentRequest") {
        /**
         * Writes the id and the braced location only.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Two required keys. The location must be an object with a known type key.
             */
            public fun parse(node: ObjectNode): LocationTextContent {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationTextContent: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationTextContent: 'location'")
                // Same location dispatch as the other single-location requests.
                val locationValue = locationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                return LocationTextContent(
                    publicationId = publicationIdValue,
                    location = locationValue
                )
            }
        }
    }

    /**
     * Adds a textLength to a location. The Int is sent as given, with no check on its sign or
     * range.
     */
    public class LocationTextContentAfter(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val textLength: Int
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationTextContentAfterRequest") {
        /**
         * Writes the id, the braced location, then textLength as a plain number.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("textLength")
            generator.writeNumber(textLength)
        }

        public companion object {
            /**
             * Reads the three keys in the order serialize writes them. All three are required.
             */
            public fun parse(node: ObjectNode): LocationTextContentAfter {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationTextContentAfter: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationTextContentAfter: 'location'")
                // The location is rebuilt through the usual type-keyed dispatch.
                val locationValue = locationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                val textLengthNode = node.get("textLength")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationTextContentAfter: 'textLength'")
                // asInt again: a missing key throws, but a null or non-numeric value becomes 0.
                val textLengthValue = textLengthNode.asInt()
                return LocationTextContentAfter(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    textLength = textLengthValue
                )
            }
        }
    }

    /**
     * Same fields as LocationTextContentAfter, differing only in the type string.
     */
    public class LocationTextContentBefore(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val textLength: Int
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationTextContentBeforeRequest") {
        /**
         * Writes the id, the braced location and textLength in that order.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("textLength")
            generator.writeNumber(textLength)
        }

        public companion object {
            /**
             * Mirrors LocationTextContentAfter's parse, with this class named in the errors.
             */
            public fun parse(node: ObjectNode): LocationTextContentBefore {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationTextContentBefore: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationTextContentBefore: 'location'")
                // Location dispatch on the nested type key.
                val locationValue = locationNode.let { node ->
                    when {
                        node !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: ${node}")
                    }
                    when (node.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
                        "LOCATOR" -> WebClientLocation.Locator.parse(node)
                        else -> {
                            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${node.get("type").asText()}'")
                        }
                    }
                }
                val textLengthNode = node.get("textLength")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationTextContentBefore: 'textLength'")
                // A textLength given as a fraction, for example 12.8, is truncated to 12 by asInt.
                val textLengthValue = textLengthNode.asInt()
                return LocationTextContentBefore(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    textLength = textLengthValue
                )
            }
        }
    }

    /**
     * The smallest publication request, carrying only the publication id.
     */
    public class Navigation(
        public val publicationId: Int
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationNavigationRequest") {
        /**
         * One number after the base part.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
        }

        public companion object {
            /**
             * A single required key. A null value still becomes 0 through asInt.
             */
            public fun parse(node: ObjectNode): Navigation {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing Navigation: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                return Navigation(
                    publicationId = publicationIdValue
                )
            }
        }
    }

    /**
     * Refers to a stream by streamId alone. It is the only request here without a publicationId.
     */
    public class ResourceStreamNext(
        public val streamId: Int
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationResourceStreamNextRequest") {
        /**
         * Writes only the stream id after the base part.
         */
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("streamId")
            generator.writeNumber(streamId)
        }

        public companion object {
            /**
             * streamId is required. A missing key throws, and a non-numeric value becomes 0.
             */
            public fun parse(node: ObjectNode): ResourceStreamNext {
                val streamIdNode = node.get("streamId")
                    ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamNext: 'streamId'")
                val streamIdValue = streamIdNode.asInt()
                return ResourceStreamNext(
                    streamId = streamIdValue
                )
            }
        }
    }

    /**
     * debugInvalidSizeDelta defaults to 0 both in the constructor and in parse, yet serialize
     * always writes it, so the key is present on every outgoing message.
     */
    public class ResourceStreamStart(
        public val publicationId: Int,
        public val resourceUrl: String,
        public val debugInvalidSizeDelta: Int = 0
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationResourceStreamStartRequest") {
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("resourceUrl")
            // resourceUrl is written as an escaped JSON string and is never null.
            generator.writeString(resourceUrl)
            // Written even when it holds the default of 0, so the key never goes missing on
            // output.
            generator.writeFieldName("debugInvalidSizeDelta")
            generator.writeNumber(debugInvalidSizeDelta)
        }

        public companion object {
            /**
             * publicationId and resourceUrl are required. debugInvalidSizeDelta is the only key
             * that may be absent.
             */
            public fun parse(node: ObjectNode): ResourceStreamStart {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val resourceUrlNode = node.get("resourceUrl")
                    ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'resourceUrl'")
                // asText turns a JSON null into the string "null" rather than a null URL.
                val resourceUrlValue = resourceUrlNode.asText()
                val debugInvalidSizeDeltaNode = node.get("debugInvalidSizeDelta")
                // An absent key gives a null node, and the elvis yields 0. A JSON null also yields
                // 0 through asInt, so both forms end up as the default.
                val debugInvalidSizeDeltaValue = debugInvalidSizeDeltaNode?.asInt() ?: 0
                return ResourceStreamStart(
                    publicationId = publicationIdValue,
                    resourceUrl = resourceUrlValue,
                    debugInvalidSizeDelta = debugInvalidSizeDeltaValue
                )
            }
        }
    }

    /**
     * Carries a storage area type, a list of ReaderPublicationStorageEntry objects and a Boolean
     * emitStorageChangedEngineEvent for one publication. Every key is written and required.
     */
    public class StorageSetItems(
        public val publicationId: Int,
        public val storageAreaType: ReaderPublicationStorageAreaType,
        public val items: List<ReaderPublicationStorageEntry>,
        public val emitStorageChangedEngineEvent: Boolean
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationStorageSetItemsNotification") {
        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("storageAreaType")
            // Like fetchMode, storageAreaType writes its own value right after the field name,
            // without braces around it.
            storageAreaType.serialize(generator)
            generator.writeFieldName("items")
            // Each entry gets its own braces here, so an empty list becomes [] and parse yields an
            // empty list.
            generator.writeStartArray()
            for (item in items) {
                generator.writeStartObject()
                item.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
            generator.writeFieldName("emitStorageChangedEngineEvent")
            // Written as a JSON boolean literal, not as a number or a string.
            generator.writeBoolean(emitStorageChangedEngineEvent)
        }

        public companion object {
            /**
             * Reads four required keys. The items list is checked element by element.
             */
            public fun parse(node: ObjectNode): StorageSetItems {
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing StorageSetItems: 'publicationId'")
                val publicationIdValue = publicationIdNode.asInt()
                val storageAreaTypeNode = node.get("storageAreaType")
                    ?: throw IOException("JsonParser: Property missing when parsing StorageSetItems: 'storageAreaType'")
                // The raw node goes to ReaderPublicationStorageAreaType.parse without an object or
                // null check, as with fetchMode.
                val storageAreaTypeValue = ReaderPublicationStorageAreaType.parse(storageAreaTypeNode)
                val itemsNode = node.get("items")
                    ?: throw IOException("JsonParser: Property missing when parsing StorageSetItems: 'items'")
                // Unlike the Int lists, elements are checked here. A non-object element, such as a
                // number, throws IOException and stops the whole parse.
                val itemsValue = itemsNode.map { item -> 
                    when {
                        item !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing ReaderPublicationStorageEntry. Actual: ${item}")
                    }
                    ReaderPublicationStorageEntry.parse(item)
                }
                val emitStorageChangedEngineEventNode = node.get("emitStorageChangedEngineEvent")
                    ?: throw IOException("JsonParser: Property missing when parsing StorageSetItems: 'emitStorageChangedEngineEvent'")
                // asBoolean is lenient: true or "true" gives true, a non-zero number gives true,
                // and null or any other text gives false.
                val emitStorageChangedEngineEventValue = emitStorageChangedEngineEventNode.asBoolean()
                return StorageSetItems(
                    publicationId = publicationIdValue,
                    storageAreaType = storageAreaTypeValue,
                    items = itemsValue,
                    emitStorageChangedEngineEvent = emitStorageChangedEngineEventValue
                )
            }
        }
    }
}
