/*
 * Inserts a single bookmark by wrapping it in a one-element array for the DAO's insert, run on the
 * IO dispatcher.
 */
package app.bookmark

import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertBookmarkCoroutine(repository: BookmarkRepositoryImpl, bookmarkEntity: BookmarkEntity): Unit = withContext(Dispatchers.IO) {
    repository.dao.insertBookmark(arrayOf(bookmarkEntity))
}
