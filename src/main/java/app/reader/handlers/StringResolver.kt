package app.reader.handlers

import android.content.Context

/**
 * The reader's texts looked up through its activity (ReaderActionHandler2 kind 10 makes one), so
 * that they follow the activity's configuration.
 */
class StringResolver(private val context: Context) {
    fun getString(resId: Int): String = context.getString(resId)
}
