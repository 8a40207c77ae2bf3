/*
 * Produces a paged stream of owned items for a catalog section and filter, then hides items whose
 * download state does not match the filter. Pages are built by CatalogPagingSourceFactory. The
 * factory receives this use case, which exposes both repositories, and the notifyUser callback.
 * Filtering is applied to every PagingData emission, and upstream paging work runs on the IO
 * dispatcher.
 */
package app.collection.mapping

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.filter
import app.catalog.CollectionPagingSource
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.domain.model.collection.uimodel.type.CollectionFilterType
import com.torberio.scoop.domain.model.filter.StatusDownloadType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import library.LibraryRepository
import app.domain.repository.CollectionRepository
import search.CatalogPagingSourceFactory

class OwnedItemsPagingUseCase @Inject constructor(
  val ownedRepository: CollectionRepository,
  val itemLibraryRepository: LibraryRepository,
) {
  operator fun invoke(
    type: CatalogSectionType? = null,
    collectionFilterType: CollectionFilterType,
    notifyUser: (Any?) -> Unit,
  ): Flow<PagingData<ItemCollectionUiModel>> {
    val pageSize =
      CollectionPagingSource.PAGE_SIZE // Number of items per page
    // initialLoadSize equals pageSize, so the first load fetches one page instead of Paging's
    // default of three. Loading of the next page starts when the user is within five items of the
    // end.
    val pagingConfig = PagingConfig(
      pageSize = pageSize,
      prefetchDistance = 5, // Number of items to prefetch before the end of the list
      enablePlaceholders = false,
      initialLoadSize = pageSize,
    )

    val pagingSourceFactory =
      CatalogPagingSourceFactory<ItemCollectionUiModel>(type, collectionFilterType, this, notifyUser, 2)
    // mapLatest cancels filtering of an older PagingData as soon as a newer one arrives, so only
    // the latest generation reaches collectors.
    return Pager(
      config = pagingConfig,
      pagingSourceFactory = pagingSourceFactory,
    ).flow.mapLatest { pagingData ->
      pagingData.filter { item ->
        when (collectionFilterType.filterParams.downloadType) {
          // Only already downloaded items pass here, and only missing ones pass in the next
          // branch. Any other download type keeps every item.
          StatusDownloadType.ALREADY_DOWNLOADED -> item.isFileAlreadyDownload
          StatusDownloadType.NOT_DOWNLOADED_YET -> !item.isFileAlreadyDownload
          else -> true
        }
      }
    }.flowOn(Dispatchers.IO)
  }
}
