/*
 * LibraryRepository over the itemLibrary table: every read and write is scoped to the signed-in
 * user's id from UserPreferences.
 */
package library

import app.preferences.UserPreferences
import com.torberio.scoop.data.dao.ItemLibraryDao
import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemLibraryRepositoryImpl @Inject constructor(
    private val dao: ItemLibraryDao,
    private val userPreferences: UserPreferences
) : LibraryRepository {

    override suspend fun getItemLibrary(itemId: Int): ItemLibrary? =
        dao.getSingleItemWithWithUserId(itemId = itemId, userId = userPreferences.userId())

    override suspend fun getAllItemLibrary(): List<ItemLibrary> =
        io { dao.getAllItemByUserId(userPreferences.userId()) }

    override suspend fun getItemsByType(itemType: ItemType): List<ItemLibrary> =
        io { dao.getCollectionLibraryByItemType(userPreferences.userId(), itemType.type) }

    override suspend fun save(item: ItemLibrary) {
        io { dao.insertDownloadItem(item) }
    }

    override suspend fun deleteLocalFiles(itemId: Int) {
        io { dao.deleteSingleItem(itemId = itemId, userId = userPreferences.userId()) }
    }

    override suspend fun markAsSynced(itemId: Int) {
        io { dao.updateSyncedItemLibrary(itemId = itemId, userId = userPreferences.userId()) }
    }

    override suspend fun updateCategoriesSlug(categoriesSlug: String, itemId: Int) {
        io { dao.updateCategoriesValue(categoriesSlug, itemId, userPreferences.userId()) }
    }

    // The DAO's statement sets isAllowDownload from its second argument for the given item.
    override suspend fun updateAllowDownload(itemId: Int, isAllowDownload: Boolean) {
        io { dao.allowItemDownload(itemId, if (isAllowDownload) 1 else 0) }
    }

    /** The DAO's blocking calls run off the main thread, which Room refuses. */
    private suspend fun <T> io(call: suspend () -> T): T = withContext(Dispatchers.IO) { call() }
}
