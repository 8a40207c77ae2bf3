/*
 * Carries a publication id together with an index in that publication's spine, converted to and
 * from a flat JSON object holding two numbers.
 */
package com.telnetro.nativebridge.message.view

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class ReaderPublicationDocumentIndexes(
    val publicationId: Int,
    val readerDocumentIndexInSpine: Int,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("publicationId")
        generator.writeNumber(this.publicationId)
        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(this.readerDocumentIndexInSpine)
    }

    companion object {
        fun parse(node: ObjectNode): ReaderPublicationDocumentIndexes {
            // Both fields are required and checked in order, publicationId first. A present but
            // non-numeric value is not rejected, because Jackson's asInt gives 0 for it; for
            // example, "publicationId": null parses as 0.
            val publicationId: Int = node.get("publicationId")?.let { n -> n.asInt() }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationDocumentIndexes: 'publicationId'")
            val readerDocumentIndexInSpine: Int = node.get("readerDocumentIndexInSpine")?.let { n -> n.asInt() }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationDocumentIndexes: 'readerDocumentIndexInSpine'")
            return ReaderPublicationDocumentIndexes(publicationId = publicationId, readerDocumentIndexInSpine = readerDocumentIndexInSpine)
        }
    }
}
