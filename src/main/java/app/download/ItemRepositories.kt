package app.download

import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import javax.inject.Inject
import app.domain.repository.CollectionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import library.LibraryRepository

/**
 * Holds the remote and local repositories that DownloadStatusFlow casts to concrete types.
 */
class ItemRepositories @Inject constructor(
    val remoteRepository: CollectionRepository,
    val localRepository: LibraryRepository
) {
    /** Whether the item may be downloaded or opened: one flag per collection, from DownloadStatusFlow. */
    operator fun invoke(model: ItemCollectionUiModel): Flow<Boolean> =
        flow { DownloadStatusFlow(model, this@ItemRepositories).collect(this) }
}
