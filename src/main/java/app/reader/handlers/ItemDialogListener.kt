package app.reader.handlers

import com.torberio.scoop.presentation.reader.ReaderActivity

/** Opens the reader's tab sheet at [tab]: 0 contents, 1 bookmarks, 2 highlights, 3 notes. */
class ItemDialogListener(private val activity: ReaderActivity, private val tab: Int) : () -> Unit {
    override fun invoke() = activity.showTabs(tab)
}
