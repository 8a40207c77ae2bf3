/*
 * Builds the continue-reading list by combining owned collections fetched from the remote
 * repository with items stored in the local library. loadContinueReading reads all local items
 * first, then fetches owned collections and passes either their data or null to
 * mergeContinueReading. A non-empty result is wrapped as success. An empty one becomes an error.
 */
package app.collection.mapping

import app.catalog.ItemCollectionMapper
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.domain.model.collection.ParentOwnedCollection
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import javax.inject.Inject
import library.LibraryRepository
import app.domain.repository.CollectionRepository
import result.EbookResult

class ContinueReadingUseCase @Inject constructor(
  private val remoteRepository: CollectionRepository,
  private val localRepository: LibraryRepository,
) {
  suspend fun loadContinueReading(): EbookResult {
    val local = localRepository.getAllItemLibrary()
    val default =
      EbookResult.EbookResultError(Exception("Empty"))
    // SuccessNoData and Error are handled the same way: remote data is dropped and only local
    // items are merged.
    return when (val owned = remoteRepository.getOwnedCollections()) {
      is DomainResource.Success -> {
        val data = mergeContinueReading(owned.data, local)
        if (data.isNotEmpty()) {
          EbookResult.EbookResultSuccess(data)
        } else {
          default
        }
      }

      is DomainResource.SuccessNoData, is DomainResource.Error -> {
        val data = mergeContinueReading(null, local)
        if (data.isNotEmpty()) {
          EbookResult.EbookResultSuccess(data)
        } else {
          default
        }
      }
    }
  }

  /**
   * When the remote continueReading list has entries, the mapper merges them with every mapped
   * local item, including those with no progress. Otherwise only local items with positive
   * progressReading are kept. For example, with no remote entries and local progress values 0 and
   * 30, only the item at 30 is returned.
   */
  fun mergeContinueReading(
    owned: ParentOwnedCollection?,
    local: List<ItemLibrary>,
  ): List<ItemCollectionUiModel> {
    val allLocal = ItemCollectionMapper.mapLibraryItems(local)
    val remote = owned?.continueReading ?: emptyList()
    val continueReading = allLocal.filter { it.progressReading > 0 }
    return (if (remote.isNotEmpty()) {
      // merge with remote item collection with local
      ItemCollectionMapper.mergeRemoteAndLocal(remote, allLocal)
    } else {
      // An empty filter result still comes out as an empty list through the elvis below.
      continueReading.ifEmpty { null }
    }) ?: emptyList()
  }
}
