/*
 * Builds an EpubPublication from a Jackson object node. It throws IOException at the first
 * required field that is absent, or when a spine item or the metadata is not an object.
 * coverImageUrl is the only optional field: an absent key and a JSON null both give null.
 */
package app.publicationdata

import app.pdf.metadata.EpubMetadataData
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.core.publication.base.ContentDocumentData
import com.telnetro.core.publication.base.ContentDocumentFlowMode
import com.telnetro.core.publication.base.ContentDocumentLayout
import com.telnetro.core.publication.base.PageProgressionDirection
import com.telnetro.core.publication.base.PublicationOrientation
import com.telnetro.core.publication.base.SyntheticSpreadBehavior
import java.io.IOException

/**
 * Reads the EPUB publication data of the engine's load responses.
 */
object PublicationDataParser {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): PublicationData.EpubPublication {
        // get returns null only for an absent key, and that case becomes an IOException naming the
        // key; an explicit JSON null passes through to the caller.
        fun field(name: String) =
            node.get(name) ?: throw IOException("JsonParser: Property missing when parsing Epub: '$name'")
        // Iterating a JsonNode visits array elements, or an object's values. A scalar spine yields
        // no elements and gives an empty list.
        val spine = field("spine").map {
            it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing ContentDocumentData. Actual: $it")
            ContentDocumentData.parse(it)
        }
        // The error message reads the node again so that it shows the actual non-object value.
        val metadata = field("metadata") as? ObjectNode
            ?: throw IOException("JsonParser: Expected an object when parsing EpubMetadataData. Actual: ${node.get("metadata")}")
        return PublicationData.EpubPublication(
            ContentDocumentLayout.parse(field("defaultLayout")),
            field("hashSignature").asText(),
            PageProgressionDirection.parse(field("pageProgressionDirection")),
            ContentDocumentFlowMode.parse(field("preferredFlowMode")),
            PublicationOrientation.parse(field("preferredOrientation")),
            SyntheticSpreadBehavior.parse(field("preferredSyntheticSpreadBehavior")),
            spine,
            EpubMetadataData.parse(metadata),
            node.get("coverImageUrl")?.takeUnless { it.isNull }?.asText(),
        )
    }
}
