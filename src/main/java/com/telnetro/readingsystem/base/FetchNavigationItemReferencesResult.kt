package com.telnetro.readingsystem.base

/**
 * The navigation items around a location: those after it, before it and covering it.
 */
data class FetchNavigationItemReferencesResult(
    val itemsAfter: List<ReaderPublicationNavigationItemReference>,
    val itemsBefore: List<ReaderPublicationNavigationItemReference>,
    val itemsInRange: List<ReaderPublicationNavigationItemReference>,
)

/**
 * A navigation item, the collection it belongs to and the document it points into.
 */
data class ReaderPublicationNavigationItemReference(
    val readerDocumentIndexInSpine: Int,
    val item: ReaderPublicationNavigationItem,
    val collection: ReaderPublicationNavigationCollection?,
) {
    /** The id of the referenced navigation item. */
    val navigationItemId: Int get() = item.id
}
