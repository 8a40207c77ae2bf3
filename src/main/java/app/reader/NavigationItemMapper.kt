/*
 * Turns web-client navigation item data into a SpineNavigationItem tree, giving every node in that
 * tree the same spineIndex.
 */
package app.reader

import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationItemData

object NavigationItemMapper {
    fun mapItem(
        navigationItemData: WebClientReaderPublicationNavigationItemData,
        spineIndex: Int
    ): SpineNavigationItem {
        // The recursion reaches every depth; each level's children become a new ArrayList, and a
        // leaf gets an empty list.
        return SpineNavigationItem(
            spineIndex = spineIndex,
            children = ArrayList(navigationItemData.children.map { mapItem(it, spineIndex) }),
            href = navigationItemData.href,
            id = navigationItemData.id,
            targetingDocumentInSpine = navigationItemData.isTargetingReaderDocumentInSpine,
            locator = navigationItemData.locator,
            parentId = navigationItemData.parentId,
            textContent = navigationItemData.textContent
        )
    }
}
