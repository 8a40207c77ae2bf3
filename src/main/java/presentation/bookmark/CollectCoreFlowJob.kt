/*
 * Collects the view model's bookmarkFlow into a type-4 ReaderFlowCollector, suspending until the
 * flow ends or the coroutine is cancelled.
 */
package presentation.bookmark

import app.reader.handlers.ReaderFlowCollector
import com.torberio.scoop.presentation.reader.fragment.tab.bookmark.BookmarkFragment
import kotlinx.coroutines.CoroutineScope

class CollectCoreFlowJob(
    private val fragment: BookmarkFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.coreViewModel.bookmarkFlow.collect(ReaderFlowCollector(fragment, 4))
    }
}
