package app.publicationdata

/**
 * Metadata items with three index lists into them (identifiers, languages, titles).
 */
abstract class MetadataIndexesBase<T : Any>(
    val items: List<T>,
    val firstIndexes: List<Int>,
    val secondIndexes: List<Int>,
    val thirdIndexes: List<Int>,
)
