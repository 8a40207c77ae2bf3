/*
 * Deletes one bookmark matching an id and type by calling the repository's DAO on the IO
 * dispatcher, suspending until it is done.
 */
package app.bookmark

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteBookmarkCoroutine(repository: BookmarkRepositoryImpl, bookmarkId: Int?, bookmarkType: String?): Unit = withContext(Dispatchers.IO) {
    repository.dao.deleteBookmarkSingle(bookmarkId, bookmarkType)
}
