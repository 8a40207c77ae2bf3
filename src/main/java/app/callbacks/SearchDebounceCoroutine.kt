package app.callbacks

import com.torberio.scoop.presentation.reader.fragment.search.ReaderSearchFragment
import kotlinx.coroutines.delay
import kotlin.jvm.internal.V_2

class SearchDebounceCoroutine(
    private val delayMillis: Long,
    private val latestQuery: V_2<*>,
    private val text: String,
    private val fragment: ReaderSearchFragment
) {
    /**
     * Debounce: after delayMillis, only the most recent text triggers a search.
     */
    suspend fun run() {
        delay(delayMillis)
        // Search only if the text did not change while waiting
        if (latestQuery.a == text) {
            fragment.searchOnTextChange(text)
        }
    }
}
