/*
 * Pairs an ItemLibrary with its bookmark entities; bookmarkList returns the same list as
 * bookmarks.
 */
package app.library.bookmark

import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import com.torberio.scoop.domain.entity.ItemLibrary

public data class ItemLibraryWithBookmark(
    val itemLibrary: ItemLibrary,
    val bookmarks: List<BookmarkEntity>
){
    val bookmarkList: List<BookmarkEntity>
        get() = bookmarks
}
