/*
 * Adapts an EpubMetadataData to the EpubPublicationMetadata interface, taking its unique
 * identifier and full item list and deriving identifier, language and title lists from it.
 */
package app.pdf.publication

import app.pdf.metadata.EpubMetadataData
import com.telnetro.core.publication.base.PublicationMetadataItem
import com.telnetro.readingsystem.base.EpubPublicationMetadata

internal class EpubPublicationMetadataImpl(
    epubPublicationMetadataData: EpubMetadataData,
) : EpubPublicationMetadata {
    /**
     * Declared var, so the unique identifier can be reassigned after construction, unlike the
     * other members.
     */
    override var uniqueIdentifier: PublicationMetadataItem? = epubPublicationMetadataData.uniqueIdentifier
    override val all: List<PublicationMetadataItem> = epubPublicationMetadataData.allItems
    /**
     * Each derived list is computed once when the object is built and stored, not recomputed on
     * each read.
     */
    override val identifiers: List<PublicationMetadataItem> = identifiers(epubPublicationMetadataData)
    override val languages: List<PublicationMetadataItem> = languages(epubPublicationMetadataData)
    override val titles: List<PublicationMetadataItem> = titles(epubPublicationMetadataData)
}
