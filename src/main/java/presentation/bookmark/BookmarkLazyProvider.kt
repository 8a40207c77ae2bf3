/*
 * Lazily supplies objects to BookmarkFragment by type code.
 */
package presentation.bookmark

import bookmark.BookmarkAdapter
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.reader.fragment.tab.bookmark.BookmarkFragment

class BookmarkLazyProvider(
    private val fragment: BookmarkFragment,
    private val type: Int,
) : () -> Any? {

    // 0: bookmark adapter, otherwise the reader's tab fragment
    override fun invoke(): Any? =
        when (type) {
            // The first callback navigates and the second deletes, so swapping them swaps what the
            // two adapter actions do.
            0 -> BookmarkAdapter(
                BookmarkCallback(fragment, 0),
                BookmarkCallback(fragment, 1),
            )

            else -> (fragment.activity as ReaderActivity).readerTabFragment
        }
}
