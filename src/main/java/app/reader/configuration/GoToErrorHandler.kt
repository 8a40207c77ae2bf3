/*
 * Feeds one flow into the reader configuration sheet, reading each emitted value by the kind fixed
 * at construction.
 */
package app.reader.configuration

import app.library.bookmark.ItemLibraryWithBookmark
import com.torberio.scoop.presentation.reader.fragment.configuration.ReaderConfigurationFragment
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import kotlinx.coroutines.flow.FlowCollector

/** Kind 0 shows the book's stored settings in the sheet; any other kind shows a message event. */
class GoToErrorHandler(
    private val fragment: ReaderConfigurationFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Only the outer List or Event type is checked by the casts; a wrong element type fails later,
     * where the element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // An empty list shows nothing, and only the first entry counts.
            0 -> (value as List<ItemLibraryWithBookmark>).firstOrNull()?.let { fragment.showSettings(it.itemLibrary) }
            else -> (value as Event<Int>).contentIfNotHandled?.let { fragment.showCustomToast(fragment.getString(it)) }
        }
    }
}
