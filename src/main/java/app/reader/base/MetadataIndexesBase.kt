package app.reader.base

import app.pdf.metadata.PublicationMetadataData
import com.fasterxml.jackson.core.JsonGenerator
import com.telnetro.core.publication.base.PublicationMetadataItem
import com.telnetro.core.publication.base.PublicationMetadataType

/**
 * Publication metadata of one [type]: all items and the indexes of the identifiers, languages and
 * titles among them, written with its type so that the engine tells the kinds apart.
 */
abstract class MetadataIndexesBase(
    all: List<PublicationMetadataItem>,
    identifierIndexes: List<Int>,
    languageIndexes: List<Int>,
    titleIndexes: List<Int>,
    val type: PublicationMetadataType,
) : PublicationMetadataData(all, identifierIndexes, languageIndexes, titleIndexes) {

    override fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("type")
        type.serialize(generator)
        super.serialize(generator)
    }
}
