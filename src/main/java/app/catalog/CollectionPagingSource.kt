/*
 * Loads pages of catalog items for a Paging 3 list, combining a remote section query with items
 * from the local library. Each load first maps local library items. It then either serves only
 * downloaded, unread local items for the new-downloads section, or asks the remote repository for
 * a page. Remote success is merged with local items by ItemCollectionMapper. Remote no-data or
 * errors fall back to locally filtered items, except for user collections, and an error fallback
 * also reports the exception through notifyUser.
 */
package app.catalog

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.domain.repository.CollectionRepository
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogType
import com.torberio.scoop.domain.model.collection.uimodel.type.CollectionFilterType
import com.torberio.scoop.domain.model.filter.StatusDownloadType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import library.LibraryRepository
import params.CatalogLibraryRequestParam
import util.orZero

class CollectionPagingSource(
    private val catalogSection: CatalogSectionType? = null,
    private val filterType: CollectionFilterType,
    private val ownedRepository: CollectionRepository,
    private val itemLibraryRepository: LibraryRepository,
    private val notifyUser: (Exception) -> Unit
) : PagingSource<Int, ItemCollectionUiModel>() {

    companion object {
        /**
         * Remote pages are 1-based, and only this page gets no previous key.
         */
        const val INDEX_START_REMOTE_PAGE = 1
        const val PREFETCH_DISTANCE = 5
        /**
         * Mutable and shared, so a change applies to later loads of every instance.
         */
        var PAGE_SIZE = 24
    }

    override fun getRefreshKey(state: PagingState<Int, ItemCollectionUiModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            // Key next to the page closest to the anchor position.
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // With pages keyed 2, 3 and 4 and the anchor in page 3, prevKey 2 plus 1 gives 3; for
            // the first page prevKey is null, so nextKey minus 1 is used instead.
            anchorPage?.prevKey?.plus(1)
                ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ItemCollectionUiModel> {
        return withContext(Dispatchers.IO) {
            try {
                // The local library is read on every page load, before any remote call, so each
                // page is merged against the library as it stands then.
                val items = itemLibraryRepository.getItemsByType(filterType.itemType)
                val localItem = ItemCollectionMapper.mapLibraryItems(items)

                // Start refresh at page 1 if undefined.
                val pageIndex = params.key ?: INDEX_START_REMOTE_PAGE

                // Continue-reading applies when either the section or the chosen download filter
                // asks for it, and then replaces any other download filter in the request.
                val isContinueReading = catalogSection?.type == CatalogType.ContinueReadingSection ||
                        filterType.filterParams.downloadType == StatusDownloadType.CONTINUE_READING

                val isNewlyDownloaded =
                    catalogSection?.type == CatalogType.NewDownloadedItems


                // Category ids are joined with commas, so ids 3 and 7 give "3,7"; with no
                // categories the field is null.
                val requestParam = CatalogLibraryRequestParam(
                    page = pageIndex,
                    limit = PAGE_SIZE,
                    itemType = filterType.itemType.type,
                    query = filterType.searchQuery,
                    sort = filterType.filterParams.sortType.keyParams,
                    category = filterType.filterParams.categories?.map { it.id }
                        ?.joinToString(","),
                    status = if (isContinueReading)
                        StatusDownloadType.CONTINUE_READING.keyParams
                    else filterType.filterParams.downloadType?.keyParams
                )

                // The new-downloads section never calls the repository and returns all matches as
                // one page with no keys, so paging stops after it.
                if (isNewlyDownloaded) {
                    val items = localItem
                        .filter { it.isFileAlreadyDownload && it.progressReading == 0 }
                    if (items.isNotEmpty())
                        PagingSource.LoadResult.Page(items, null, null)
                    else
                        LoadResult.Error(ApiErrorException(404, "Success No Data"))
                } else when (val result = ownedRepository.getItemsBySection(
                    requestParam,
                    catalogSection = catalogSection
                )) {
                    is DomainResource.Success -> {
                        val filterMapping = ItemCollectionMapper.buildDisplayItems(
                            result.data, localItem, filterType.filterParams
                        )

                        // With totalPages 5, page 4 gets nextKey 5 and page 5 gets null; an empty
                        // mapped page also gets null.
                        val nextKey =
                            if (pageIndex < (result.metaResponse?.totalPages.orZero()) && filterMapping.isNotEmpty()) {
                                pageIndex + 1
                            } else {
                                null
                            }
                        val prevKey = if (pageIndex == INDEX_START_REMOTE_PAGE) {
                            null
                        } else {
                            pageIndex - 1
                        }
                        // A page left empty after mapping is reported as an error with code 404
                        // instead of an empty Page.
                        if (filterMapping.isNotEmpty())
                            LoadResult.Page(filterMapping, prevKey, nextKey)
                        else
                            LoadResult.Error(ApiErrorException(404, "Success No Data"))
                    }

                    is DomainResource.SuccessNoData -> {
                        val localItems = filterLocalItems(localItem)
                        // User collections never fall back to local items; other sections show
                        // matching local items as a single page with no keys.
                        if (localItems.isNotEmpty() && catalogSection?.type != CatalogType.UserCollection)
                            LoadResult.Page(
                                localItems,
                                null,
                                null
                            ) else LoadResult.Error(ApiErrorException(404, "Success No Data"))
                    }

                    is DomainResource.Error -> {
                        val localItems = filterLocalItems(localItem)
                        if (localItems.isNotEmpty() && catalogSection?.type != CatalogType.UserCollection &&
                            pageIndex == INDEX_START_REMOTE_PAGE
                        ) {
                            // The user hears of the failure only when local items are shown in its
                            // place; otherwise the exception goes to Paging as the load error.
                            notifyUser(result.exception)
                            LoadResult.Page(
                                localItems,
                                null,
                                null
                            )
                        } else
                            LoadResult.Error(result.exception)
                    }
                }

            } catch (e: Exception) {
                // Any Exception from the library read, the mapping or the repository call becomes
                // an Error result instead of escaping load.
                LoadResult.Error(e)
            }
        }
    }

    /**
     * Keeps items whose name or author contains the search query, ignoring case, and that fit the
     * section: premium only, free only, or already started (progress above 0). Other sections keep
     * every item that matches the query.
     */
    private fun filterLocalItems(localItem: List<ItemCollectionUiModel>): List<ItemCollectionUiModel> {
        return localItem.filter { item ->
            val matchesSearch = item.name.contains(filterType.searchQuery, ignoreCase = true)
                    || item.author.contains(filterType.searchQuery, ignoreCase = true)

            val matchesCatalogType = when (catalogSection?.type) {
                CatalogType.PremiumPackageSection -> item.isPremium
                CatalogType.OwnedSection -> !item.isPremium
                CatalogType.ContinueReadingSection -> item.progressReading > 0
                else -> true
            }
            matchesCatalogType && matchesSearch
        }
    }
}
