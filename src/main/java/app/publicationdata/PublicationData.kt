/*
 * Models a parsed publication as a sealed class with an EPUB and a PDF variant that share the
 * layout, direction, spine and metadata fields but differ in metadata type. The subclasses'
 * metadata overrides also pass the same object to the base. serialize writes fields into a JSON
 * object through a Jackson generator. It neither opens nor closes that object, so the caller must
 * call writeStartObject before it and writeEndObject after it. The EPUB variant adds its cover URL
 * after the shared fields.
 */
package app.publicationdata

import app.pdf.metadata.EpubMetadataData
import app.pdf.metadata.PdfPublicationMetadata2
import app.pdf.metadata.PublicationMetadataData
import com.fasterxml.jackson.core.JsonGenerator
import com.telnetro.core.publication.base.ContentDocumentData
import com.telnetro.core.publication.base.ContentDocumentFlowMode
import com.telnetro.core.publication.base.ContentDocumentLayout
import com.telnetro.core.publication.base.PageProgressionDirection
import com.telnetro.core.publication.base.PublicationOrientation
import com.telnetro.core.publication.base.SyntheticSpreadBehavior

/**
 * The source publication that the engine parsed: its spine of content documents, layout
 * preferences and metadata, for an EPUB or a PDF.
 */
sealed class PublicationData(
    val defaultLayout: ContentDocumentLayout,
    val hashSignature: String,
    val pageProgressionDirection: PageProgressionDirection,
    val preferredFlowMode: ContentDocumentFlowMode,
    val preferredOrientation: PublicationOrientation,
    val preferredSyntheticSpreadBehavior: SyntheticSpreadBehavior,
    val spine: List<ContentDocumentData>,
    open val metadata: PublicationMetadataData,
) {
    /** Writes the fields into an object the caller has opened. */
    open fun serialize(generator: JsonGenerator) {
        // Each value's own serialize writes only a value, so its field name has to be written
        // first.
        generator.writeFieldName("defaultLayout"); defaultLayout.serialize(generator)
        generator.writeStringField("hashSignature", hashSignature)
        generator.writeFieldName("pageProgressionDirection"); pageProgressionDirection.serialize(generator)
        generator.writeFieldName("preferredFlowMode"); preferredFlowMode.serialize(generator)
        generator.writeFieldName("preferredOrientation"); preferredOrientation.serialize(generator)
        generator.writeFieldName("preferredSyntheticSpreadBehavior"); preferredSyntheticSpreadBehavior.serialize(generator)
        // Each spine entry becomes one object in the array, opened and closed here around the
        // item's serialize; an empty spine gives an empty array.
        generator.writeArrayFieldStart("spine")
        spine.forEach { generator.writeStartObject(); it.serialize(generator); generator.writeEndObject() }
        generator.writeEndArray()
        // Reads the metadata property, which the subclasses override, so the subclass's metadata
        // object is serialized inside its own braces.
        generator.writeFieldName("metadata")
        generator.writeStartObject(); metadata.serialize(generator); generator.writeEndObject()
    }

    /**
     * Both the base field and this override hold the same metadata object; the override only
     * narrows the type to EpubMetadataData.
     */
    class EpubPublication(
        defaultLayout: ContentDocumentLayout,
        hashSignature: String,
        pageProgressionDirection: PageProgressionDirection,
        preferredFlowMode: ContentDocumentFlowMode,
        preferredOrientation: PublicationOrientation,
        preferredSyntheticSpreadBehavior: SyntheticSpreadBehavior,
        spine: List<ContentDocumentData>,
        override val metadata: EpubMetadataData,
        val coverImageUrl: String?,
    ) : PublicationData(defaultLayout, hashSignature, pageProgressionDirection, preferredFlowMode, preferredOrientation, preferredSyntheticSpreadBehavior, spine, metadata) {
        override fun serialize(generator: JsonGenerator) {
            // The shared fields come first, so coverImageUrl is always the last field written.
            super.serialize(generator)
            generator.writeFieldName("coverImageUrl")
            // A missing cover is written as an explicit JSON null rather than left out, so the
            // field is always present.
            coverImageUrl?.let { generator.writeString(it) } ?: generator.writeNull()
        }
    }

    /**
     * Inherits serialize unchanged, so its output has no coverImageUrl field.
     */
    class PdfPublication(
        defaultLayout: ContentDocumentLayout,
        hashSignature: String,
        pageProgressionDirection: PageProgressionDirection,
        preferredFlowMode: ContentDocumentFlowMode,
        preferredOrientation: PublicationOrientation,
        preferredSyntheticSpreadBehavior: SyntheticSpreadBehavior,
        spine: List<ContentDocumentData>,
        override val metadata: PdfPublicationMetadata2,
    ) : PublicationData(defaultLayout, hashSignature, pageProgressionDirection, preferredFlowMode, preferredOrientation, preferredSyntheticSpreadBehavior, spine, metadata)
}
