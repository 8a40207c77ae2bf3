/*
 * Declares a bookmark repository that exposes its DAO to helper functions.
 */
package app.bookmark

import com.torberio.scoop.data.local.dao.BookmarkDao
import javax.inject.Inject

class BookmarkRepositoryImpl @Inject constructor(
    val dao: BookmarkDao
) : BookmarkRepository {

}
