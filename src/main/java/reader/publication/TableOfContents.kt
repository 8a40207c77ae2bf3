/*
 * Reads a publication's navigation collections: one function flattens the nested table of contents
 * into a depth-tagged list for display, and another looks up a top-level entry's title by id. Both
 * use only the first matching collection and give empty results when there is none.
 */
package reader.publication

import app.epub.CommonUtils
import com.torberio.scoop.presentation.reader.core.model.NavigationItem
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

private fun flattenItems(
    item: ReaderPublicationNavigationItem,
    indent: Int
): List<NavigationItem> {
    // Depth-first and pre-order: the item comes first at level indent, then each child subtree at
    // indent + 1. For example, a chapter with two sections yields levels 0, 1, 1.
    val flattened = listOf(
        NavigationItem(
            level = indent,
            title = item.textContent,
            locatorSelector = item.locator?.selectors ?: listOf(),
            sourceUrl = item.locator?.sourceUrl ?: ""
        )
    )

    val childFlattened: MutableList<NavigationItem> = mutableListOf()
    item.children.forEach { childFlattened.addAll(flattenItems(it, indent + 1)) }

    return flattened + childFlattened
}

/**
 * Checks only the direct children of the first TOC or landmarks collection. If several children
 * share the id, the last one wins; with no match, the value from CommonUtils.emptyString() is
 * returned.
 */
fun ReaderPublicationNavigation.getActiveTableOfContent(id: Int): String {
    var active = CommonUtils.emptyString()
    navigationCollections.firstOrNull { it.type == NavigationCollectionType.TOC || it.type == NavigationCollectionType.LANDMARKS }
        ?.let {
            it.children?.forEach { item ->
                if (item.id == id) active = item.textContent
            }
        }
    return active
}

fun ReaderPublicationNavigation.getTableOfContents(): Array<NavigationItem> {
    // Unlike the lookup above, landmarks are never used here; top-level entries start at level 0.
    val links = navigationCollections.firstOrNull { it.type == NavigationCollectionType.TOC }?.children
        ?.run {
            val flattenedLinks = mutableListOf<NavigationItem>()
            forEach { item -> flattenedLinks += flattenItems(item, 0) }
            return@run flattenedLinks
        } ?: emptyList()

    return links.toTypedArray()
}
