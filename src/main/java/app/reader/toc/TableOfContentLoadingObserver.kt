/*
 * Drives the table-of-contents fragment's loading state from one-shot events. True shows the
 * loading view, and false hides it and then calls onContentLoaded.
 */
package app.reader.toc

import com.torberio.scoop.presentation.reader.fragment.tab.tableOfContent.TableOfContentFragment
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone

class TableOfContentLoadingObserver(val fragment: TableOfContentFragment): (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        // Null content, meaning an already handled event, leaves the view unchanged.
        val value = event.contentIfNotHandled ?: return
        with(fragment) {
            binding.loadingView.setVisibleOrGone(value)
            if (!value) {
                onContentLoaded()
            }
        }
    }
}
