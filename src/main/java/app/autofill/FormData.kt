/*
 * Holds autofill fields, optional IntRect options and an optional callback, and compares instances
 * by all three, matching callbacks by identity.
 */
package app.autofill

import geometry.IntRect

class FormData(
    val items: List<AutofillField> = emptyList(),
    val options: IntRect? = null,
    val callback: ((Any?) -> Any?)?,
) {
    internal companion object {
        private var idCounter = 0

        /**
         * Synchronizing on the companion stops two concurrent constructions from getting the same
         * counter value.
         */
        private fun generateId(): Int = synchronized(this) { ++idCounter }
    }

    init {
        generateId()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormData) return false
        if (this.items != other.items) return false
        if (this.options != other.options) return false
        // Callbacks are compared by identity
        if (this.callback !== other.callback) return false
        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        // A null options or callback adds 0, so equal instances hash alike.
        result = 31 * result + (options?.hashCode() ?: 0)
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }
}
