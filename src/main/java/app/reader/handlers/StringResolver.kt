package app.reader.handlers

import com.torberio.scoop.presentation.reader.ReaderActivity

/**
 * The reader's texts looked up through its activity (ReaderActionHandler2 kind 10 makes one), so
 * that they follow the activity's configuration.
 */
class StringResolver(private val activity: ReaderActivity) {
    fun getString(resId: Int): String = activity.getString(resId)
}
