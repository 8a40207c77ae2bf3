package app.download

import app.repository.CollectionRepositoryImpl
import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.domain.model.StatusItemCollection
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import app.util.orFalse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import library.ItemLibraryRepositoryImpl

/**
 * Resolves the download permission for one item and emits exactly one Boolean per collect call,
 * whether or not the remote call succeeds.
 */
class DownloadStatusFlow(
    private val model: ItemCollectionUiModel,
    private val repositories: ItemRepositories,
) {
    suspend fun collect(flowCollector: FlowCollector<Boolean>) {
        val itemId = model.itemId
        // The cast requires the injected local repository to be an ItemLibraryRepositoryImpl; any
        // other implementation throws ClassCastException here.
        val localRepo = repositories.localRepository as ItemLibraryRepositoryImpl
        val localItem: ItemLibrary? = localRepo.getItemLibrary(itemId)
        // Only a stored item with an empty category list gets the categories of the model.
        val needsCategoryCache = localItem?.categoriesSlug?.isEmpty()

        if (needsCategoryCache.orFalse()) {
            // For example, categories ["a", "b"] are stored as "a,b".
            val categories = model.categoriesSlug.joinToString(",")
            withContext(Dispatchers.IO) {
                localRepo.updateCategoriesSlug(categories, itemId)
            }
        }

        // This runs after the category write, so the categories are stored even when the remote
        // call fails.
        val remoteRepo = repositories.remoteRepository as CollectionRepositoryImpl
        val result = remoteRepo.getStatusItemCollection(itemId)

        if (result is DomainResource.Success) {
            val data = result.data as StatusItemCollection
            val isAllowed = data.isAllowDownload
            withContext(Dispatchers.IO) {
                // The stored permission is updated before emitting, so a later fallback reads the
                // latest remote answer.
                localRepo.updateAllowDownload(itemId, isAllowed)
            }
            flowCollector.emit(isAllowed)
        } else {
            // Falls back to the locally stored download permission.
            val fallbackItem: ItemLibrary? = localRepo.getItemLibrary(itemId)
            val fallback = fallbackItem?.isAllowDownload.orFalse()
            flowCollector.emit(fallback)
        }
    }
}
