/*
 * Builds ItemCollectionUiModel lists for the library from remote owned items, locally stored
 * items, or both. When both sources are present, items are matched by itemId. Page progress and
 * the saved selector come from whichever side pickByLastReadTime finds was read more recently.
 * calculateReadingProgress then turns that page into the displayed progress. buildDisplayItems
 * chooses between a local-driven merge, used for continue-reading, and the remote-driven
 * mergeRemoteAndLocal. mapLibraryItems maps stored ItemLibrary rows on their own. The object holds
 * no state between calls.
 */
package app.catalog

import app.util.isNullOrZero
import app.util.orFalse
import app.util.orZero
import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.domain.model.collection.ItemOwnedCollection
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.filter.LibraryFilterParams
import com.torberio.scoop.domain.model.filter.StatusDownloadType
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

internal object ItemCollectionMapper {

    fun mergeRemoteAndLocal(
        remoteItems: List<ItemOwnedCollection>,
        localItems: List<ItemCollectionUiModel>
    ): ArrayList<ItemCollectionUiModel> {

        // associateBy keeps the last local entry when itemIds repeat. A remote item with no local
        // match gets an empty filePath, metaKey and createdDownloadedAt.
        val localMap = localItems.associateBy { it.itemId }

        // The result has one entry per remote item, in remote order; local items absent from the
        // remote list are dropped. lastReadTime is always the remote value, even when local
        // progress wins.
        return remoteItems.mapTo(ArrayList()) { remote ->

            ItemCollectionUiModel(
                itemId = remote.itemId,
                name = remote.name,
                slug = remote.slug,
                brandSlug = remote.brandSlug,
                author = remote.author,
                image = remote.image,
                thumbnail = remote.thumbnail,
                userId = remote.userId,
                brandId = remote.brandId,
                editionCode = remote.editionCode,

                isPremium = remote.isPremium,
                isAllowDownload = remote.isAllowDownload,

                itemType = ItemType.getType(remote.itemType),
                metaFileType = MetaFileType.getType(remote.contentType),

                isComicOrManga = hasMangaCategory(remote.categoriesName),
                productUrl = getDomainProductUrl(
                    remote.name,
                    remote.slug,
                    ItemType.getType(remote.itemType),
                    remote.brandSlug
                ),

                filePath = localMap[remote.itemId]?.filePath.orEmpty(),
                metaKey = localMap[remote.itemId]?.metaKey.orEmpty(),
                lastReadTime = remote.lastReadTime,

                progressReading = pickByLastReadTime(
                    lastReadTimeLocal = localMap[remote.itemId]?.lastReadTime.orEmpty(),
                    lastReadTimeRemote = remote.lastReadTime,
                    ifLocalNewer = localMap[remote.itemId]?.progressReading.orZero(),
                    ifRemoteNewer = remote.lastReadPage,
                    fallback = 0
                ),

                recentSelector = pickByLastReadTime(
                    lastReadTimeLocal = localMap[remote.itemId]?.lastReadTime.orEmpty(),
                    lastReadTimeRemote = remote.lastReadTime,
                    ifLocalNewer = localMap[remote.itemId]?.recentSelector.orEmpty(),
                    ifRemoteNewer = remote.selector,
                    fallback = ""
                ),

                maxPage = localMap[remote.itemId]?.maxPage.orZero(),

                percentageProgress = calculateReadingProgress(
                    currentPage = pickByLastReadTime(
                        lastReadTimeLocal = localMap[remote.itemId]?.lastReadTime.orEmpty(),
                        lastReadTimeRemote = remote.lastReadTime,
                        ifLocalNewer = localMap[remote.itemId]?.progressReading.orZero(),
                        ifRemoteNewer = remote.lastReadPage,
                        fallback = 0
                    ),
                    maxPage = localMap[remote.itemId]?.maxPage,
                    isBook = MetaFileType.getType(remote.contentType) == MetaFileType.EPUB
                ),

                categoriesSlug = remote.categoriesSlug,
                createdDownloadedAt = localMap[remote.itemId]?.createdDownloadedAt.orEmpty()
            )
        }
    }

    /**
     * Example: page 30 of 120 gives 25, and page 45 of 120 gives 38 after rounding. For EPUB the
     * raw currentPage is returned instead of a percent. A null or zero maxPage yields 0.
     */
    fun calculateReadingProgress(
        currentPage: Int,
        maxPage: Int?,
        isBook: Boolean
    ): Int {
        return try {
            if (!maxPage.isNullOrZero()) {
                val percent = ((currentPage / maxPage.orZero().toDouble()) * 100).roundToInt()
                if (isBook) currentPage else percent
            } else 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The match is a case-insensitive substring test, so "Manga Shonen" counts, and an empty list
     * gives false.
     */
    private fun hasMangaCategory(categories: List<String>): Boolean {
        return categories.any { category ->
            category.contains("manga", ignoreCase = true) ||
                    category.contains("comics & graphic novels", ignoreCase = true)
        }
    }

    // Returns the value of whichever side was read more recently; falls back when a time can't be parsed.
    private fun <T> pickByLastReadTime(
        lastReadTimeLocal: String,
        lastReadTimeRemote: String,
        ifLocalNewer: T,
        ifRemoteNewer: T,
        fallback: T
    ): T {
        return try {
            // Only timestamps with seconds and no fraction or zone parse; anything else throws and
            // returns fallback.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

            // When one side is empty, both dates parse the same string. They are then equal,
            // isAfter is false, and ifRemoteNewer wins. If both are empty, parsing throws and
            // fallback is returned.
            val localDate = LocalDateTime.parse(
                lastReadTimeLocal.ifEmpty { lastReadTimeRemote },
                formatter
            )
            val remoteDate = LocalDateTime.parse(
                lastReadTimeRemote.ifEmpty { lastReadTimeLocal },
                formatter
            )

            // Equal timestamps favour the remote value.
            if (localDate.isAfter(remoteDate)) ifLocalNewer else ifRemoteNewer
        } catch (e: Exception) {
            fallback
        }
    }

    fun getDomainProductUrl(
        itemName: String,
        slug: String,
        itemType: ItemType,
        brandSlug: String = "",
    ): String {
        // Any exception while building the URL yields an empty string.
        return try {
            when (itemType) {
                // Books are addressed by slug alone; brandSlug is ignored.
                ItemType.BOOK -> {
                    "https://books.store.example/id/buku/$slug"
                }

                ItemType.MAGAZINE, ItemType.NEWSPAPER -> {
                    // Without a brand slug the path is derived from the display name instead.
                    if (brandSlug.isEmpty()) {
                        buildFallbackProductUrl(itemName, itemType)
                    } else {
                        // Every occurrence of brandSlug plus a hyphen is removed. Example:
                        // brandSlug "daily-news" and slug "daily-news-ed-12" give item path
                        // "ed-12".
                        val itemSlug = slug.replace("$brandSlug-", "")
                        // MAGAZINE gets one path segment; NEWSPAPER, the only other type reaching
                        // here, gets the other.
                        val typeValue =
                            if (itemType == ItemType.MAGAZINE) "majalah" else "koran"

                        "https://books.store.example/id/$typeValue/$brandSlug/$itemSlug"
                    }
                }
            }
        } catch (e: Exception) {
            ""
        }
    }

    private fun buildFallbackProductUrl(
        itemName: String,
        itemType: ItemType,
    ): String {
        // Example: "City Times / Issue 5" yields "city-times/issue-5". A name without a slash uses
        // the same text for both parts, so "Weekly" gives "weekly/weekly".
        val splits = itemName.split("/")

        val brandName =
            splits.firstOrNull()?.trim()?.replace(" ", "-") ?: ""

        val productName =
            splits.lastOrNull()?.trim()?.replace(" ", "-") ?: ""

        val value = "${brandName.lowercase()}/${productName.lowercase()}"
        val typeValue =
            if (itemType == ItemType.MAGAZINE) "majalah" else "koran"

        return "https://books.store.example/id/$typeValue/$value"
    }

    /**
     * A null params, or any download type other than CONTINUE_READING, takes the remote-driven
     * merge.
     */
    fun buildDisplayItems(
        remoteData: List<ItemOwnedCollection>,
        localData: List<ItemCollectionUiModel>,
        params: LibraryFilterParams?
    ): List<ItemCollectionUiModel> {
        return if (params?.downloadType == StatusDownloadType.CONTINUE_READING) {
            val remoteMap = remoteData.associateBy { it.itemId }
            // Here the local list drives the result, so items known only remotely are dropped.
            // Remote fields override local ones only when a remote match exists.
            localData.map { local ->
                val remote = remoteMap[local.itemId]
                // With no remote match, the remote time is empty, so pickByLastReadTime compares
                // the local time with itself and returns the remote value, which falls back to
                // local progress. isBook uses the local metaFileType, not the remote override.
                // categoriesSlug takes the remote list only when it is non-empty.
                ItemCollectionUiModel(
                    itemId = local.itemId,
                    name = local.name,
                    author = remote?.author ?: local.author,
                    slug = local.slug,
                    brandSlug = local.name,
                    image = local.image,
                    thumbnail = local.thumbnail,
                    userId = local.userId,
                    brandId = local.brandId,
                    editionCode = local.editionCode,
                    isPremium = remoteMap[local.itemId]?.isPremium ?: local.isPremium,
                    isAllowDownload = remoteMap[local.itemId]?.isAllowDownload
                        ?: local.isAllowDownload,
                    itemType = remoteMap[local.itemId]?.itemType?.let { ItemType.getType(it) }
                        ?: local.itemType,
                    metaFileType = remoteMap[local.itemId]?.contentType
                        ?.let { MetaFileType.getType(it) } ?: local.metaFileType,
                    isComicOrManga = remoteMap[local.itemId]?.categoriesName?.let {
                        hasMangaCategory(it)
                    } ?: local.isComicOrManga,
                    productUrl = local.productUrl,
                    filePath = local.filePath,
                    metaKey = local.metaKey,
                    lastReadTime = local.lastReadTime,
                    progressReading = pickByLastReadTime(
                        lastReadTimeLocal = local.lastReadTime,
                        lastReadTimeRemote = remoteMap[local.itemId]?.lastReadTime.orEmpty(),
                        ifLocalNewer = local.progressReading,
                        ifRemoteNewer = remoteMap[local.itemId]?.lastReadPage ?: local.progressReading,
                        fallback = 0
                    ),
                    recentSelector = pickByLastReadTime(
                        lastReadTimeLocal = local.lastReadTime,
                        lastReadTimeRemote = remoteMap[local.itemId]?.lastReadTime.orEmpty(),
                        ifLocalNewer = local.recentSelector,
                        ifRemoteNewer = remoteMap[local.itemId]?.selector ?: local.recentSelector,
                        fallback = ""
                    ),
                    maxPage = local.maxPage,
                    percentageProgress = calculateReadingProgress(
                        currentPage = pickByLastReadTime(
                            lastReadTimeLocal = local.lastReadTime,
                            lastReadTimeRemote = remoteMap[local.itemId]?.lastReadTime.orEmpty(),
                            ifLocalNewer = local.progressReading,
                            ifRemoteNewer = remoteMap[local.itemId]?.lastReadPage ?: local.progressReading,
                            fallback = 0
                        ),
                        maxPage = local.maxPage,
                        isBook = local.metaFileType == MetaFileType.EPUB
                    ),
                    categoriesSlug = (remoteMap[local.itemId]?.categoriesSlug ?: emptyList())
                        .ifEmpty { local.categoriesSlug },
                    createdDownloadedAt = local.createdDownloadedAt,
                )
            }.sortedWith(ItemCollectionComparator())
        } else {
            // Delegates to the remote-driven merge.
            ItemCollectionMapper.mergeRemoteAndLocal(remoteData, localData)
        }
    }

    /**
     * Maps stored rows without any remote data. productUrl gets no brandSlug, so magazines and
     * newspapers always use the name-based fallback path. categoriesSlug splits on commas: "a,b"
     * gives two entries, and an empty string gives a single empty entry.
     */
    fun mapLibraryItems(localItems: List<ItemLibrary>): ArrayList<ItemCollectionUiModel> {
        return localItems.mapTo(arrayListOf()) { model ->

            ItemCollectionUiModel(
                itemId = model.itemId,
                name = model.name,
                slug = model.slug,
                brandSlug = model.name,
                author = model.issueNumber,
                image = model.image,
                thumbnail = model.thumbnail,
                userId = model.userId,
                brandId = model.brandId,
                editionCode = model.editionCode,
                isPremium = model.isPremium,
                isAllowDownload = model.isAllowDownload,
                itemType = ItemType.getType(model.itemType),
                metaFileType = MetaFileType.getType(model.fileType),
                isComicOrManga = model.isComicOrManga,
                productUrl = getDomainProductUrl(model.name, model.slug, ItemType.getType(model.itemType)),
                filePath = model.filePath,
                progressReading = model.progressReading,
                lastReadTime = model.lastReadTime,
                recentSelector = model.recentSelector.orEmpty(),
                maxPage = model.maxPage,
                metaKey = model.metaKey,
                percentageProgress = calculateReadingProgress(
                    currentPage = model.progressReading,
                    maxPage = model.maxPage,
                    isBook = MetaFileType.getType(model.fileType) == MetaFileType.EPUB
                ),
                categoriesSlug = model.categoriesSlug.split(","),
                createdDownloadedAt = model.createdAt,
            )
        }
    }
}
