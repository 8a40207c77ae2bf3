/*
 * Converts a reference to a navigation item (collection index and type, item id, spine index and
 * default locator URL) to and from JSON with Jackson. serialize writes the five named fields into
 * an object the caller has already opened, and leaves the collection type to write its own value.
 * parse reads the same five names from an ObjectNode and throws IOException when any key is
 * absent.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class WebClientReaderPublicationNavigationItemReferenceData(
    public val collectionIndex: Int,
    public val collectionType: NavigationCollectionType,
    public val navigationItemId: Int,
    public val readerDocumentIndexInSpine: Int,
    public val readerPublicationDefaultLocatorUrl: String
) {
    /**
     * Writes field names and values only, with no braces, so the caller must surround this call
     * with writeStartObject and writeEndObject.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("collectionIndex")
        generator.writeNumber(this.collectionIndex)

        generator.writeFieldName("collectionType")
        this.collectionType.serialize(generator)

        generator.writeFieldName("navigationItemId")
        generator.writeNumber(this.navigationItemId)

        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(this.readerDocumentIndexInSpine)

        generator.writeFieldName("readerPublicationDefaultLocatorUrl")
        generator.writeString(this.readerPublicationDefaultLocatorUrl)

    }

    public companion object {
        public fun parse(node: ObjectNode): WebClientReaderPublicationNavigationItemReferenceData {
            val collectionIndexField = node.get("collectionIndex")
                ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemReferenceData: 'collectionIndex'")
            // asInt does not reject a wrong type. A non-numeric node gives 0, while a text node
            // such as "7" gives 7, so only a missing key fails.
            val collectionIndex = collectionIndexField.asInt()


            val collectionTypeField = node.get("collectionType")
                ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemReferenceData: 'collectionType'")
            // Unlike the Int fields, the raw node goes to the type's own parser, which decides
            // which forms it accepts.
            val collectionType = NavigationCollectionType.parse(collectionTypeField)

            val navigationItemIdField = node.get("navigationItemId")
                ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemReferenceData: 'navigationItemId'")
            val navigationItemId = navigationItemIdField.asInt()


            val readerDocumentIndexInSpineField = node.get("readerDocumentIndexInSpine")
                ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemReferenceData: 'readerDocumentIndexInSpine'")
            val readerDocumentIndexInSpine = readerDocumentIndexInSpineField.asInt()


            val readerPublicationDefaultLocatorUrlField = node.get("readerPublicationDefaultLocatorUrl")
                ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemReferenceData: 'readerPublicationDefaultLocatorUrl'")
            // asText turns a JSON null into the text "null" and a number into its digits, instead
            // of failing.
            val readerPublicationDefaultLocatorUrl = readerPublicationDefaultLocatorUrlField.asText()


            return WebClientReaderPublicationNavigationItemReferenceData(
                collectionIndex,
                collectionType,
                navigationItemId,
                readerDocumentIndexInSpine,
                readerPublicationDefaultLocatorUrl
            )
        }
    }
}
