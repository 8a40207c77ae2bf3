package app.audiobook

import app.reader.metadata.MetadataIndexes

/** The metadata of an audio publication: its items with the indexes of identifiers, languages and names. */
class AllContentListener(val metadataIndexes: MetadataIndexes)
