package presentation.bookmark

import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity

/** Bookmarks in page order; pages that aren't numbers come last, then older before newer. */
class BookmarkComparator : Comparator<BookmarkEntity> {
    override fun compare(a: BookmarkEntity, b: BookmarkEntity): Int =
        compareValuesBy(a, b, { it.page.toIntOrNull() ?: Int.MAX_VALUE }, { it.date })
}
