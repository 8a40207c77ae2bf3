package com.telnetro.readingsystem.base

import com.telnetro.core.locator.SimpleLocatorData

/**
 * The navigation of a publication (table of contents, page list, landmarks...), as collections
 * of nested items.
 */
interface ReaderPublicationNavigation {
    val navigationCollections: List<ReaderPublicationNavigationCollection>

    fun getNavigationItemById(id: Int): ReaderPublicationNavigationItem?
}

interface ReaderPublicationNavigationCollection {
    val children: List<ReaderPublicationNavigationItem>
    val index: Int
    val title: String?
    val type: NavigationCollectionType
}

interface ReaderPublicationNavigationItem {
    val children: List<ReaderPublicationNavigationItem>
    val href: String?
    val id: Int
    val locator: SimpleLocatorData?
    val parentId: Int?
    val textContent: String
    val isTargetingReaderDocumentInSpine: Boolean
}

/**
 * Every item of the navigation, at any depth, by its id.
 */
fun buildNavigationItemsMap(navigation: ReaderPublicationNavigation): Map<Int, ReaderPublicationNavigationItem> {
    val items = HashMap<Int, ReaderPublicationNavigationItem>()
    fun add(item: ReaderPublicationNavigationItem) {
        items[item.id] = item
        item.children.forEach { add(it) }
    }
    navigation.navigationCollections.forEach { collection -> collection.children.forEach { add(it) } }
    return items
}
