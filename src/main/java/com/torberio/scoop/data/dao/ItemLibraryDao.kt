/*
 * Room DAO of the items in the user's library on this device (downloaded files and previews).
 */
package com.torberio.scoop.data.dao

import com.torberio.scoop.domain.entity.ItemLibrary
import kotlinx.coroutines.flow.Flow

/**
 * Most methods take both itemId and userId, so a caller needs the signed-in user's id as well as
 * the item's to read or change a row.
 */
interface ItemLibraryDao {
    fun allowItemDownload(itemId: Int, userId: Int): Int
    fun deleteAll()
    fun deleteAllPreviewFilesById(userId: Int)
    fun deleteSingleItem(itemId: Int, userId: Int)
    fun getAllIsPreviewFiles(userId: Int): List<ItemLibrary>
    fun getAllItemByUserId(userId: Int): List<ItemLibrary>
    fun getCollectionLibraryByItemType(userId: Int, itemType: String): List<ItemLibrary>
    /**
     * The suspend form answers once and gives null when nothing matches; the Flow form below is
     * collected instead of called.
     */
    suspend fun getSingleItemWithWithUserId(itemId: Int, userId: Int): ItemLibrary?
    fun getSingleItemWithWithUserIdFlow(itemId: Int, userId: Int): Flow<ItemLibrary?>
    /**
     * vararg lets a caller insert one item or several in one call.
     */
    fun insertDownloadItem(vararg item: ItemLibrary)
    fun updateCategoriesValue(categoriesSlug: String, itemId: Int, userId: Int)
    fun updateSyncedItemLibrary(itemId: Int, userId: Int)
}
