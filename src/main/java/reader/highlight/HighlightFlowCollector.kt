/*
 * Suspending block that collects the events flow of the fragment's reader view model into a
 * ReaderFlowCollector built with the fragment and kind 3. invoke ignores the given scope and
 * returns only when collect returns.
 */
package reader.highlight

import app.reader.handlers.ReaderFlowCollector
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.ReaderHighlightListFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the shared flow of the reader view model of [ReaderHighlightListFragment].
 */
class HighlightFlowCollector(
    val fragment: ReaderHighlightListFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val flow = fragment.readerCoreViewModel.events
        val collector = ReaderFlowCollector(fragment, 3)

        flow.collect(collector)
    }
}
