/*
 * Click callback for bookmark list items, built with a type code. BookmarkLazyProvider creates one
 * of type 0 and one of type 1 for BookmarkAdapter.
 */
package presentation.bookmark

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import com.torberio.scoop.presentation.reader.fragment.tab.bookmark.BookmarkFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookmarkCallback(
    private val fragment: BookmarkFragment,
    private val type: Int,
) : (Any) -> Unit {

    // 0: go to a bookmark's selector, otherwise delete the bookmark
    override fun invoke(value: Any) {
        // Both types get the BookmarkEntity the adapter was clicked for.
        when (type) {
            0 -> {
                // The cast throws ClassCastException if the adapter passes anything else, and it
                // smart-casts value for the lines below.
                value as BookmarkEntity
                fragment.coreViewModel.goToSelector(value.selectors.orEmpty())
                // If readerTabFragment is null, no dismiss happens.
                fragment.readerTabFragment?.dismissAllowingStateLoss()
            }

            else -> {
                value as BookmarkEntity
                fragment.lifecycleScope.launch {
                    fragment.coreViewModel.let { coreViewModel ->
                        coreViewModel.bookId.let { bookId ->
                            val selectors = value.selectors
                            // The delete runs in the view model's scope on the IO dispatcher and
                            // is not awaited. undoDeletion and the loader refresh below may run
                            // before the delete has finished, and the delete is not tied to the
                            // fragment's lifecycle.
                            coreViewModel.viewModelScope.launch(Dispatchers.IO) {
                                coreViewModel.deleteBookmark(bookId, selectors)
                            }
                        }
                        fragment.undoDeletion(value)
                        fragment.coreViewModel.bookmarkLoader.refresh(true)
                    }
                }
            }
        }
    }
}
