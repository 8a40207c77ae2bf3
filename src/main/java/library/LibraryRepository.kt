/*
 * The items of the signed-in user's library on this device (downloaded files with their reading
 * state), kept in Room. ItemLibraryRepositoryImpl implements it over ItemLibraryDao.
 */
package library

import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType

interface LibraryRepository {
    suspend fun getItemLibrary(itemId: Int): ItemLibrary?
    suspend fun getAllItemLibrary(): List<ItemLibrary>
    suspend fun getItemsByType(itemType: ItemType): List<ItemLibrary>
    suspend fun save(item: ItemLibrary)
    suspend fun deleteLocalFiles(itemId: Int)
    suspend fun markAsSynced(itemId: Int)
    suspend fun updateCategoriesSlug(categoriesSlug: String, itemId: Int)
    suspend fun updateAllowDownload(itemId: Int, isAllowDownload: Boolean)
}
