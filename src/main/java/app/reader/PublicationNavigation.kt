/*
 * Builds a publication's navigation from web-client data and tags every item with one spineIndex.
 * fromData converts each collection's items and hands the collections to the constructor. The
 * constructor then builds itemsById for lookups by id.
 */
package app.reader

import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationData
import com.telnetro.readingsystem.base.buildNavigationItemsMap

class PublicationNavigation(override val navigationCollections: ArrayList<NavigationCollection>): ReaderPublicationNavigation {
    /**
     * Runs after the primary constructor has set navigationCollections, so the helper can read
     * them through this. It is computed once for each instance.
     */
    val itemsById = buildNavigationItemsMap(this)

        override fun getNavigationItemById(id: Int): ReaderPublicationNavigationItem? {
        return itemsById[id]
    }

    companion object Factory {

        fun fromData(publicationNavigationData: WebClientReaderPublicationNavigationData, spineIndex: Int): PublicationNavigation {

            // The first two item levels are built inline, and mapItem builds the third level and
            // everything below it. Both copy the same fields, so the result matches calling
            // mapItem on each top-level item. For example, in chapter → section → subsection,
            // chapter and section are built inline and subsection by mapItem.
            val navigationCollections = publicationNavigationData.navigationCollections.map { navigationCollectionData ->
                val children = navigationCollectionData.children.map { navigationItemData ->
                    val children = navigationItemData.children.map { navigationItemData ->
                        val children = navigationItemData.children.map { navigationItemData ->
                            NavigationItemMapper.mapItem(navigationItemData, spineIndex)
                        }
                        // The inner lambda parameters shadow the outer ones, so here
                        // navigationItemData and children mean the second-level item and its
                        // children.
                        SpineNavigationItem(
                            spineIndex,
                            ArrayList(children),
                            navigationItemData.href,
                            navigationItemData.id,
                            navigationItemData.isTargetingReaderDocumentInSpine,
                            navigationItemData.locator,
                            navigationItemData.parentId,
                            navigationItemData.textContent
                        )
                    }
                    // Here navigationItemData is again the first-level item.
                    SpineNavigationItem(
                        spineIndex,
                        ArrayList(children),
                        navigationItemData.href,
                        navigationItemData.id,
                        navigationItemData.isTargetingReaderDocumentInSpine,
                        navigationItemData.locator,
                        navigationItemData.parentId,
                        navigationItemData.textContent
                    )
                }

                // The collection's index, title and type are copied unchanged.
                NavigationCollection(
                    ArrayList(children),
                    navigationCollectionData.index,
                    navigationCollectionData.title,
                    navigationCollectionData.type
                )

            }

            // map returns a List, so it is copied into the ArrayList the constructor needs.
            return PublicationNavigation(ArrayList(navigationCollections))
        }
    }
}
