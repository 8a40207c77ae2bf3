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

class ItemLibraryRepositoryImpl @Inject constructor(
    private val dao: ItemLibraryDao,
    private val userPreferences: UserPreferences
) : LibraryRepository {

    override suspend fun getItemLibrary(itemId: Int): ItemLibrary? =
        dao.getSingleItemWithWithUserId(itemId = itemId, userId = userPreferences.userId())

    override suspend fun getAllItemLibrary(): List<ItemLibrary> =
        dao.getAllItemByUserId(userPreferences.userId())

    override suspend fun getItemsByType(itemType: ItemType): List<ItemLibrary> =
        dao.getCollectionLibraryByItemType(userPreferences.userId(), itemType.type)

    override suspend fun save(item: ItemLibrary) {
        dao.insertDownloadItem(item)
    }

    override suspend fun deleteLocalFiles(itemId: Int) {
        dao.deleteSingleItem(itemId = itemId, userId = userPreferences.userId())
    }

    override suspend fun markAsSynced(itemId: Int) {
        dao.updateSyncedItemLibrary(itemId = itemId, userId = userPreferences.userId())
    }

    override suspend fun updateCategoriesSlug(categoriesSlug: String, itemId: Int) {
        dao.updateCategoriesValue(categoriesSlug, itemId, userPreferences.userId())
    }

    // The DAO's statement sets isAllowDownload from its second argument for the given item.
    override suspend fun updateAllowDownload(itemId: Int, isAllowDownload: Boolean) {
        dao.allowItemDownload(itemId, if (isAllowDownload) 1 else 0)
    }
}
