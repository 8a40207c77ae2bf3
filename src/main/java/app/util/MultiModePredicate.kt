/*
 * Tests a value against a fixed collection in a way chosen by mode: membership, list trimming, or
 * a view entry's transition name.
 */
package app.util

import android.view.View
import androidx.core.view.ViewCompat

class MultiModePredicate(private val collection: Collection<Any?>, private val mode: Int) :
    (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return when (mode) {
            0 -> collection.contains(value)
            1 -> collection.contains(value)
            // Mode 2 removes list elements absent from the collection, returning true only if the
            // list changed.
            2 -> @Suppress("UNCHECKED_CAST") (value as MutableList<Any?>).retainAll(collection)
            else -> {
                val entry = value as Map.Entry<*, *>
                collection.contains(ViewCompat.getTransitionName(entry.value as View))
            }
        }
    }
}
