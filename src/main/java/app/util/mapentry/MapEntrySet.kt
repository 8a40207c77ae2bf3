/*
 * Base for a collection of map entries. contains and remove accept any object, return false for
 * anything that is not an entry, and pass entries to hooks that subclasses implement.
 */
package app.util.mapentry

import collections.AppOpenResponseCollector

abstract class MapEntrySet : AppOpenResponseCollector(0) {
    abstract fun matchesEntry(entry: Map.Entry<*, *>?): Boolean

    /**
     * By default this delegates to the parent collection's own remove.
     */
    open fun removeEntry(entry: Map.Entry<*, *>?): Boolean {
        return super.remove(entry)
    }

    /**
     * Marked final, so every membership test goes through matchesEntry.
     */
    final override operator fun contains(element: Any?): Boolean {
        if (element !is Map.Entry<*, *>) {
            return false
        } else {
            val entry = element as Map.Entry<*, *>?
            return this.matchesEntry(entry)
        }
    }

    final override fun remove(element: Any?): Boolean {
        return if (element !is Map.Entry<*, *>) false else this.removeEntry(element as Map.Entry<*, *>?)
    }
}
