/*
 * Defines the response messages that the reading system engine sends over the native bridge; each
 * one can write itself to a Jackson stream and be rebuilt from a parsed tree. Serialization calls
 * the base message first and then writes the subtype's fields in a fixed order. Parsing runs the
 * other way through each companion parse, which reads the required properties one after another
 * and throws IOException at the first one that is missing or has the wrong shape. The three load
 * responses share the reader publication and publication id fields. They differ in the publication
 * type, and one of them also carries a list of encryption entries.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.telnetro.core.drm.XmlEncryptionEntry
import com.telnetro.core.publication.base.ContentDocumentData
import com.telnetro.core.publication.base.ContentDocumentFlowMode
import com.telnetro.core.publication.base.ContentDocumentLayout
import com.telnetro.core.publication.base.PageProgressionDirection
import com.telnetro.core.publication.base.PublicationMetadataItem
import com.telnetro.core.publication.base.PublicationOrientation
import com.telnetro.core.publication.base.SyntheticSpreadBehavior
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReaderPublicationData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import app.publicationdata.PublicationData
import app.publicationdata.PublicationDataParser
import app.pdf.metadata.PdfPublicationMetadata2
import java.io.IOException

/**
 * Sealed, so every response subtype is declared in this file and a when over them can be
 * exhaustive; each subtype passes its own fixed type string up to NativeBridgeMessage.
 */
sealed class ReadingSystemEngineIncomingResponse(type: String) : NativeBridgeMessage(type) {
    /**
     * Adds nothing beyond the base serialization; subtypes call this first, so the base output
     * comes before their own fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Response to loading an EPUB whose resources come through a provider; it carries the same
     * three fields as LoadEpub, plus the XML encryption entries, written and read in that order.
     */
    class LoadEpubWithResourceProvider(
        val readerPublication: ReaderPublicationData,
        val publication: PublicationData.EpubPublication,
        val publicationId: Int,
        val xmlEncryptionEntries: kotlin.collections.List<XmlEncryptionEntry>
    ) : ReadingSystemEngineIncomingResponse("IReadingSystemEngineLoadEpubWithResourceProviderResponse") {
        override fun serialize(generator: JsonGenerator) {
            // Writes only field names and values, so the caller must already have opened the
            // enclosing JSON object, because Jackson rejects writeFieldName outside an object.
            super.serialize(generator)
            generator.writeFieldName("readerPublication")
            // Nested values are wrapped in start and end object here because their serialize
            // methods write only fields, in the same style as
            // ReadingSystemEngineLicenseOptions.serialize.
            generator.writeStartObject()
            readerPublication.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("publication")
            generator.writeStartObject()
            publication.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("xmlEncryptionEntries")
            // An empty list still writes an empty array, so the property is always present and
            // parse never reaches its missing-property error for it.
            generator.writeStartArray()
            for (item in xmlEncryptionEntries) {
                generator.writeStartObject()
                item.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        companion object {
            fun parse(node: ObjectNode): LoadEpubWithResourceProvider {
                // node.get returns null only when the key is absent; an explicit JSON null comes
                // back as a NullNode, which then fails the ObjectNode check below and puts the
                // Actual text in the message.
                val readerPublicationNode = node.get("readerPublication")
                    ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'readerPublication'")

                if (readerPublicationNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ReaderPublicationData. Actual: $readerPublicationNode")
                }

                // Parsing is strictly sequential: readerPublication is fully parsed before
                // publication is looked up, so the first problem found decides which exception is
                // thrown.
                val readerPublication = ReaderPublicationData.parse(readerPublicationNode)
                val publicationNode = node.get("publication")
                    ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'publication'")

                if (publicationNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing PublicationData.Epub. Actual: $publicationNode")
                }

                val publication = PublicationDataParser.parse(publicationNode)
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'publicationId'")

                // asInt does not fail on bad input: numeric text such as "7" gives 7, while a
                // non-numeric string or JSON null gives 0, so a malformed id is not reported here.
                val publicationId = publicationIdNode.asInt()
                val xmlEncryptionEntriesNode = node.get("xmlEncryptionEntries")
                    ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'xmlEncryptionEntries'")

                // Iterating a JsonNode yields an array's elements, an object's values, or nothing
                // for a scalar, so an empty array or a scalar gives an empty list and only
                // non-object elements raise the error below.
                val xmlEncryptionEntries = xmlEncryptionEntriesNode.map { item ->
                    if (item !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing XmlEncryptionEntry. Actual: $item")
                    }

                    XmlEncryptionEntry.parse(item)
                }

                return LoadEpubWithResourceProvider(
                    readerPublication,
                    publication,
                    publicationId,
                    xmlEncryptionEntries
                )
            }
        }
    }

    /**
     * Same payload as LoadEpubWithResourceProvider without the encryption entries; its serialize
     * and parse keep the same field order and error wording.
     */
    class LoadEpub(
        val readerPublication: ReaderPublicationData,
        val publication: PublicationData.EpubPublication,
        val publicationId: Int
    ) : ReadingSystemEngineIncomingResponse("IReadingSystemEngineLoadEpubResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("readerPublication")
            generator.writeStartObject()
            readerPublication.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("publication")
            generator.writeStartObject()
            publication.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
        }

        companion object {
            fun parse(node: ObjectNode): LoadEpub {
                val readerPublicationNode = node.get("readerPublication")
                    ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: 'readerPublication'")

                if (readerPublicationNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ReaderPublicationData. Actual: $readerPublicationNode")
                }

                val readerPublication = ReaderPublicationData.parse(readerPublicationNode)
                val publicationNode = node.get("publication")
                    ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: 'publication'")

                if (publicationNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing PublicationData.Epub. Actual: $publicationNode")
                }

                val publication = PublicationDataParser.parse(publicationNode)
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: 'publicationId'")

                val publicationId = publicationIdNode.asInt()

                return LoadEpub(
                    readerPublication,
                    publication,
                    publicationId
                )
            }
        }
    }

    /**
     * PDF counterpart of LoadEpub; here the publication is parsed inline instead of through
     * PublicationDataParser, so the PDF field layout is fixed in this method.
     */
    class LoadPdf(
        val readerPublication: ReaderPublicationData,
        val publication: PublicationData.PdfPublication,
        val publicationId: Int
    ) : ReadingSystemEngineIncomingResponse("IReadingSystemEngineLoadPdfResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("readerPublication")
            generator.writeStartObject()
            readerPublication.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("publication")
            generator.writeStartObject()
            publication.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
        }

        companion object {
            /**
             * Error messages name LoadPdf for top-level fields, and Pdf or
             * PdfPublicationMetadataData for nested ones, which shows at which level a failure
             * happened.
             */
            fun parse(node: ObjectNode): LoadPdf {
                val readerPublicationNode = node.get("readerPublication")
                    ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: 'readerPublication'")

                if (readerPublicationNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ReaderPublicationData. Actual: $readerPublicationNode")
                }

                val readerPublication = ReaderPublicationData.parse(readerPublicationNode)
                val publicationNode = node.get("publication")
                    ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: 'publication'")

                if (publicationNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing PublicationData.Pdf. Actual: $publicationNode")
                }

                // The PDF publication data and its metadata are parsed in place
                val publication = run {
                    // _node refers to the node already checked to be an object; properties are
                    // read in the same order as the PdfPublication constructor arguments, and the
                    // first absent one stops parsing with an IOException that names it.
                    val _node = publicationNode
                    val defaultLayoutNode = _node.get("defaultLayout")
                        ?: throw IOException("JsonParser: Property missing when parsing Pdf: 'defaultLayout'")

                    // Enum-like values go to their own parse functions as raw nodes, with no shape
                    // check here, so validating them is left to each type's parse.
                    val defaultLayout = ContentDocumentLayout.parse(defaultLayoutNode)
                    val hashSignatureNode = _node.get("hashSignature")
                        ?: throw IOException("JsonParser: Property missing when parsing Pdf: 'hashSignature'")

                    // asText turns a non-text node into its text form, so a JSON null becomes the
                    // string "null" and the signature is not checked here.
                    val hashSignature = hashSignatureNode.asText()
                    val pageProgressionDirectionNode = _node.get("pageProgressionDirection")
                        ?: throw IOException("JsonParser: Property missing when parsing Pdf: 'pageProgressionDirection'")

                    val pageProgressionDirection = PageProgressionDirection.parse(pageProgressionDirectionNode)
                    val preferredFlowModeNode = _node.get("preferredFlowMode")
                        ?: throw IOException("JsonParser: Property missing when parsing Pdf: 'preferredFlowMode'")

                    val preferredFlowMode = ContentDocumentFlowMode.parse(preferredFlowModeNode)
                    val preferredOrientationNode = _node.get("preferredOrientation")
                        ?: throw IOException("JsonParser: Property missing when parsing Pdf: 'preferredOrientation'")

                    val preferredOrientation = PublicationOrientation.parse(preferredOrientationNode)
                    val preferredSyntheticSpreadBehaviorNode = _node.get("preferredSyntheticSpreadBehavior")
                        ?: throw IOException("JsonParser: Property missing when parsing Pdf: 'preferredSyntheticSpreadBehavior'")

                    val preferredSyntheticSpreadBehavior = SyntheticSpreadBehavior.parse(preferredSyntheticSpreadBehaviorNode)
                    val spineNode = _node.get("spine")
                        ?: throw IOException("JsonParser: Property missing when parsing Pdf: 'spine'")

                    // Each spine entry must be an object; an empty array gives an empty spine.
                    val spine = spineNode.map { item ->
                        if (item !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing ContentDocumentData. Actual: $item")
                        }

                        ContentDocumentData.parse(item)
                    }

                    val metadataNode = _node.get("metadata")
                        ?: throw IOException("JsonParser: Property missing when parsing Pdf: 'metadata'")

                    if (metadataNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing PdfPublicationMetadataData. Actual: $metadataNode")
                    }

                    // Metadata is built in a nested run block whose last expression, the
                    // PdfPublicationMetadata2 instance, becomes the value of metadata.
                    val metadata = run {
                        val _nodeMetadata = metadataNode
                        val allNode = _nodeMetadata.get("all")
                            ?: throw IOException("JsonParser: Property missing when parsing PdfPublicationMetadataData: 'all'")

                        val all = allNode.map { item ->
                            if (item !is ObjectNode) {
                                throw IOException("JsonParser: Expected an object when parsing PublicationMetadataItem. Actual: $item")
                            }

                            PublicationMetadataItem.parse(item)
                        }

                        val identifierIndexesNode = _nodeMetadata.get("identifierIndexes")
                            ?: throw IOException("JsonParser: Property missing when parsing PdfPublicationMetadataData: 'identifierIndexes'")

                        // Index lists are read with asInt, so a non-numeric entry becomes 0, and
                        // nothing here compares these numbers with the size of all.
                        val identifierIndexes = identifierIndexesNode.map { it.asInt() }
                        val languageIndexesNode = _nodeMetadata.get("languageIndexes")
                            ?: throw IOException("JsonParser: Property missing when parsing PdfPublicationMetadataData: 'languageIndexes'")

                        val languageIndexes = languageIndexesNode.map { it.asInt() }
                        val titleIndexesNode = _nodeMetadata.get("titleIndexes")
                            ?: throw IOException("JsonParser: Property missing when parsing PdfPublicationMetadataData: 'titleIndexes'")

                        val titleIndexes = titleIndexesNode.map { it.asInt() }
                        // The three index lists share one type, so swapping them would still
                        // compile; their order here must match the constructor's parameters.
                        PdfPublicationMetadata2(
                            all,
                            identifierIndexes,
                            languageIndexes,
                            titleIndexes
                        )
                    }

                    // The run block returns this object as publication; like the metadata call, it
                    // depends on positional argument order.
                    PublicationData.PdfPublication(
                        defaultLayout,
                        hashSignature,
                        pageProgressionDirection,
                        preferredFlowMode,
                        preferredOrientation,
                        preferredSyntheticSpreadBehavior,
                        spine,
                        metadata
                    )
                }

                // publicationId is read only after the whole publication has parsed, so a
                // publication error is reported first even when the id is also missing.
                val publicationIdNode = node.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: 'publicationId'")

                val publicationId = publicationIdNode.asInt()

                return LoadPdf(
                    readerPublication,
                    publication,
                    publicationId
                )
            }
        }
    }

    /**
     * Carries no payload: serialize writes only the base fields, and parse ignores the node and
     * returns a new instance each time.
     */
    class CreateNativeSyncMediaPlayer : ReadingSystemEngineIncomingResponse("IReadingSystemEngineCreateNativeSyncMediaPlayerResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): CreateNativeSyncMediaPlayer {
                return CreateNativeSyncMediaPlayer()
            }
        }
    }
}
