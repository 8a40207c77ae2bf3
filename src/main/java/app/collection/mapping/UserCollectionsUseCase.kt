/*
 * Loads collections from the repository and maps them to a BlogUiState. It loads the user's
 * collections when parentId is null, or the summary of the given parent otherwise. Each collection
 * becomes a UserCollectionUiModel tagged with the requested view type and no pending action. Its
 * cover ids are turned into full cover addresses. No data maps to BlogEmpty, and an error keeps
 * its exception.
 */
package app.collection.mapping

import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.uimodel.type.MyCollectionViewType
import com.torberio.scoop.domain.model.collection.user.CollectionActionType
import com.torberio.scoop.domain.model.collection.user.UserCollectionUiModel
import javax.inject.Inject
import app.domain.repository.CollectionRepository
import app.ui.collection.state.BlogEmpty
import app.ui.collection.state.BlogUiState

class UserCollectionsUseCase @Inject constructor(
  private val repository: CollectionRepository,
) {
  suspend operator fun invoke(
    type: MyCollectionViewType, parentId: Int? = null,
  ): BlogUiState {
    return when (val remote = (if (parentId == null) repository.getUserCollections() else repository.getCollectionSummary(parentId))) {
      is DomainResource.Success -> BlogUiState.CollectionResultSuccess(remote.data
        .map {
          UserCollectionUiModel(
            collectionId = it.id,
            thumbnails = it.itemCovers.map { coverId ->
              var cover = coverId
              // Empty cover ids stay empty. Others lose a leading images/1/ and get the cover base
              // prepended, so images/1/abc.jpg becomes the base followed by abc.jpg.
              if (cover.isNotEmpty()) {
                if (cover.startsWith("images/1/")) cover = cover.removePrefix("images/1/")
                cover = "https://ebooks.bookstore.example/ebook-covers/$cover"
              }
              cover
            },
            collectionName = it.name,
            collectionCount = it.count,
            action = CollectionActionType.None,
            viewType = type,
            isChecked = it.isChecked
          )
        })
      is DomainResource.SuccessNoData -> BlogEmpty
      is DomainResource.Error -> BlogUiState.CollectionResultError(remote.exception)
    }
  }
}
