/*
 * Holds a publication's metadata items together with three index lists into them, and writes or
 * reads that shape as JSON with Jackson. serialize writes the fields into an object the caller has
 * already opened; the EPUB subclass adds uniqueIdentifierIndex after them. parse reads the same
 * field names back through parseFields, which builds the concrete subclass through the lambda it
 * is given.
 */
package app.pdf.metadata

import app.publicationdata.MetadataIndexesBase
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.core.publication.base.PublicationMetadataItem
import java.io.IOException

/**
 * The metadata of an EPUB or a PDF as the engine sends it: all items, the indexes of the
 * identifiers, languages and titles among them, and (EPUB) the unique identifier.
 */
open class PublicationMetadataData(
    val allItems: List<PublicationMetadataItem>,
    identifierIndexes: List<Int>,
    languageIndexes: List<Int>,
    titleIndexes: List<Int>,
) : MetadataIndexesBase<PublicationMetadataItem>(allItems, identifierIndexes, languageIndexes, titleIndexes) {

    /** The first title item, or null when the metadata has no title. */
    val titleMetadataItem: PublicationMetadataItem? get() = thirdIndexes.firstOrNull()?.let { allItems.getOrNull(it) }

    /** Writes the fields into an object the caller has opened. */
    open fun serialize(generator: JsonGenerator) {
        // Each item is wrapped in its own JSON object, and the item writes its own fields inside
        // it.
        generator.writeArrayFieldStart("all")
        allItems.forEach { generator.writeStartObject(); it.serialize(generator); generator.writeEndObject() }
        generator.writeEndArray()
        // The order of these pairs fixes the field order in the output: identifiers map to
        // firstIndexes, languages to secondIndexes, titles to thirdIndexes.
        for ((name, indexes) in listOf("identifierIndexes" to firstIndexes, "languageIndexes" to secondIndexes, "titleIndexes" to thirdIndexes)) {
            generator.writeArrayFieldStart(name)
            indexes.forEach { generator.writeNumber(it) }
            generator.writeEndArray()
        }
    }

    companion object {
        @Throws(IOException::class)
        internal fun parseFields(node: ObjectNode, build: (List<PublicationMetadataItem>, List<Int>, List<Int>, List<Int>) -> PublicationMetadataData): PublicationMetadataData {
            // node.get gives null for an absent field, so a missing field throws an IOException
            // that names it.
            fun field(name: String) =
                node.get(name) ?: throw IOException("JsonParser: Property missing when parsing PublicationMetadataData: '$name'")
            val all = field("all").map {
                it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing PublicationMetadataItem. Actual: $it")
                PublicationMetadataItem.parse(it)
            }
            // Each index list is read with asInt, so a JSON array [0, 2] gives the list 0, 2.
            return build(all, field("identifierIndexes").map { it.asInt() }, field("languageIndexes").map { it.asInt() }, field("titleIndexes").map { it.asInt() })
        }
    }
}

class EpubMetadataData(
    allItems: List<PublicationMetadataItem>,
    identifierIndexes: List<Int>,
    languageIndexes: List<Int>,
    titleIndexes: List<Int>,
    /** Index of the package's unique identifier among all items; null when it has none. */
    val uniqueIdentifierIndex: Int?,
) : PublicationMetadataData(allItems, identifierIndexes, languageIndexes, titleIndexes) {
    /**
     * getOrNull turns an index outside allItems into null; for example, index 5 with three items
     * gives null.
     */
    val uniqueIdentifier: PublicationMetadataItem? get() = uniqueIdentifierIndex?.let { allItems.getOrNull(it) }

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("uniqueIdentifierIndex")
        // The field is always written, as JSON null when there is no index. parse treats a JSON
        // null and a missing field alike and reads both back as null.
        uniqueIdentifierIndex?.let { generator.writeNumber(it) } ?: generator.writeNull()
    }

    companion object {
        /**
         * parseFields returns the base type, so the cast is needed. The lambda always builds an
         * EpubMetadataData, which the cast relies on.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubMetadataData = parseFields(node) { all, ids, langs, titles ->
            EpubMetadataData(all, ids, langs, titles, node.get("uniqueIdentifierIndex")?.takeUnless { it.isNull }?.asInt())
        } as EpubMetadataData
    }
}

/**
 * PDF form of the metadata, with no unique identifier, so only the base fields are serialized.
 */
class PdfPublicationMetadata2(
    all: List<PublicationMetadataItem>,
    identifierIndexes: List<Int>,
    languageIndexes: List<Int>,
    titleIndexes: List<Int>,
) : PublicationMetadataData(all, identifierIndexes, languageIndexes, titleIndexes)
