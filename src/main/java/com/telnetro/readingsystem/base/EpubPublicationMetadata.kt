/*
 * Exposes an EPUB's metadata items both as one full list and as lists grouped by kind
 * (identifiers, languages, titles), plus an optional unique identifier item.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.publication.base.PublicationMetadataItem

/**
 * The metadata of an EPUB publication.
 */
interface EpubPublicationMetadata : PublicationMetadata {
    val uniqueIdentifier: PublicationMetadataItem?
    val all: List<PublicationMetadataItem>
    val identifiers: List<PublicationMetadataItem>
    val languages: List<PublicationMetadataItem>
    val titles: List<PublicationMetadataItem>
}
