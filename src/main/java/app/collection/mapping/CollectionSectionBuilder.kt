/*
 * Builds the library screen's sections from a remote owned-collection snapshot and the locally
 * stored library items. mapCollectionLibrary maps the local items to UI models once, then appends
 * up to four sections in a fixed order: new downloads, continue reading, owned, premium. For the
 * last three, selectItems picks the content. A non-empty remote list for that section is merged
 * with all local UI models; otherwise the matching local subset is used, and a section with
 * neither is left out.
 */
package app.collection.mapping

import app.catalog.ItemCollectionMapper
import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.domain.model.collection.ItemOwnedCollection
import com.torberio.scoop.domain.model.collection.ParentOwnedCollection
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.ParentCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogType
import javax.inject.Inject
import library.LibraryStrings
import library.LibraryRepository
import app.domain.repository.CollectionRepository

class CollectionSectionBuilder @Inject constructor(
    internal val remoteRepository: CollectionRepository,
    internal val localRepository: LibraryRepository
) {
    /**
     * If the collection has items -> merge them with the UI models; if empty -> return the fallback list, or null when it is empty.
     */
    private fun selectItems(
        collection: List<ItemOwnedCollection>,
        remoteCollection: ArrayList<ItemCollectionUiModel>,
        localStorage: ArrayList<ItemCollectionUiModel>
    ): List<ItemCollectionUiModel>? = when {
        // The merge gets the full local UI model list, not the filtered fallback passed in as
        // localStorage.
        collection.isNotEmpty() -> ItemCollectionMapper.mergeRemoteAndLocal(collection, remoteCollection)
        // Returning null instead of an empty list lets the caller skip the section through ?.let.
        localStorage.isNotEmpty() -> localStorage
        else -> null
    }

    /** Splits the local items into the library sections that have content. */
    internal fun mapCollectionLibrary(
        collection: ParentOwnedCollection?,
        localItems: List<ItemLibrary>
    ): List<ParentCollectionUiModel> {
        val sections = ArrayList<ParentCollectionUiModel>()
        val uiModels = ItemCollectionMapper.mapLibraryItems(localItems)

        // Items named in the remote continue-reading list are kept out of new downloads; a null
        // collection leaves this exclusion list empty.
        val continueReadingIds = collection?.continueReading?.map { it.itemId } ?: emptyList()
        val newDownloads = uiModels.filterTo(ArrayList<ItemCollectionUiModel>()) {
            // E.g. an item that is downloaded, has progress 0 and whose id is absent from
            // continueReadingIds is included; progress 5 or a listed id excludes it.
            it.isFileAlreadyDownload && it.progressReading == 0 && !continueReadingIds.contains(it.itemId)
        }
        // New downloads come only from local data and are added first, so this section leads
        // whenever it is present.
        if (newDownloads.isNotEmpty()) {
            sections.add(
                ParentCollectionUiModel(
                    CatalogSectionType(
                        CatalogType.NewDownloadedItems,
                        "",
                        LibraryStrings.new_downloaded_items,
                        "",
                        description = LibraryStrings.information_new_downloaded
                    ),
                    newDownloads
                )
            )
        }

        val continueReading = collection?.continueReading ?: emptyList()
        // Local fallback: any item with reading progress above zero.
        val inProgress = uiModels.filterTo(ArrayList<ItemCollectionUiModel>()) { it.progressReading > 0 }
        // E.g. an empty remote continueReading list and local items with progress 40 and 0 give a
        // section holding only the first item.
        selectItems(continueReading, uiModels, inProgress)?.let { items ->
            sections.add(
                ParentCollectionUiModel(
                    CatalogSectionType(
                        CatalogType.ContinueReadingSection,
                        "Continue Reading",
                        LibraryStrings.continue_reading,
                        "continue-reading"
                    ),
                    items
                )
            )
        }

        val owned = collection?.owned ?: emptyList()
        // The owned fallback takes every non-premium item and the premium fallback every premium
        // one, so the two split the local items between them.
        val nonPremium = uiModels.filterTo(ArrayList<ItemCollectionUiModel>()) { !it.isPremium }
        selectItems(owned, uiModels, nonPremium)?.let { items ->
            sections.add(
                ParentCollectionUiModel(
                    CatalogSectionType(
                        CatalogType.OwnedSection,
                        "Purchased Content",
                        LibraryStrings.owned_content,
                        "user-owned",
                        description = LibraryStrings.information_owned_content
                    ),
                    items
                )
            )
        }

        val premium = collection?.premium ?: emptyList()
        val premiumItems = uiModels.filterTo(ArrayList<ItemCollectionUiModel>()) { it.isPremium }
        selectItems(premium, uiModels, premiumItems)?.let { items ->
            sections.add(
                ParentCollectionUiModel(
                    CatalogSectionType(
                        CatalogType.PremiumPackageSection,
                        "Premium Package Content",
                        LibraryStrings.premium_package_content,
                        "premium",
                        description = LibraryStrings.information_premium_package_content
                    ),
                    items
                )
            )
        }

        // Empty when the collection yields nothing and no local item qualifies; sections stay in
        // the order they were added.
        return sections
    }
}
