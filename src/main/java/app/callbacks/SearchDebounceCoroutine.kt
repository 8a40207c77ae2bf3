/*
 * Debounces searching: run waits delayMillis, then searches for text only if latestQuery still
 * holds an equal value, so a wait overtaken by a newer value does nothing.
 */
package app.callbacks

import com.torberio.scoop.presentation.reader.fragment.search.ReaderSearchFragment
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class SearchDebounceCoroutine(
    private val delayMillis: Long,
    private val latestQuery: Ref.ObjectRef<*>,
    private val text: String,
    private val fragment: ReaderSearchFragment
) {
    suspend fun run() {
        delay(delayMillis)
        // Search only if the text did not change while waiting
        if (latestQuery.element == text) {
            fragment.searchOnTextChange(text)
        }
    }
}
