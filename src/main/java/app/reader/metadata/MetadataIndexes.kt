/*
 * Ties the shared metadata index structure to the WP_PUBLICATION_METADATA type by passing the item
 * list and its identifier, language and title index lists unchanged to the base class.
 */
package app.reader.metadata

import app.reader.base.MetadataIndexesBase
import com.telnetro.core.publication.base.PublicationMetadataItem
import com.telnetro.core.publication.base.PublicationMetadataType

class MetadataIndexes constructor(
    all: ArrayList<PublicationMetadataItem>,
    identifierIndexes: ArrayList<Int>,
    languageIndexes: ArrayList<Int>,
    titleIndexes: ArrayList<Int>,
) : MetadataIndexesBase(
    all, identifierIndexes, languageIndexes, titleIndexes,
    PublicationMetadataType.WP_PUBLICATION_METADATA
) {


}
