/*
 * Room DAO of the reader's bookmarks, read together with their library item.
 */
package com.torberio.scoop.data.local.dao

import app.library.bookmark.ItemLibraryWithBookmark
import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import kotlinx.coroutines.flow.Flow

interface BookmarkDao {
    suspend fun insertBookmark(entities: Array<out BookmarkEntity>)
    suspend fun deleteAllBookmark()
    suspend fun deleteBookmarkSingle(itemId: Int?, sourceUrl: String?)
    fun getAllBookmarkWithItemId(itemId: Int): Flow<List<ItemLibraryWithBookmark>>
}
