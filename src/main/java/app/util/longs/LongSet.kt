package app.util.longs

class LongSet() {

    var size: Int = 0

    var elements: LongArray = LongArray(2)

    /**
     * Adds the specified element to this set.
     */
    fun add(element: Long) {
        if (!contains(element)) {
            val index = size
            if (index >= elements.size) {
                // Capacity doubles when full, so adding to a full array of 2 gives 4.
                val newArray = elements.copyOf(maxOf(index + 1, 2 * elements.size))
                elements = newArray
            }
            elements[index] = element
            if (index >= size) {
                size = index + 1
            }
        }
    }

    /**
     * Returns `true` if this set contains the specified element.
     */
    fun contains(element: Long): Boolean {
        // Only the first size slots are live; later slots may hold stale values.
        for (i in 0..size - 1) {
            if (elements[i] == element) {
                return true
            }
        }
        return false
    }

    /**
     * Removes the element at the given index.
     */
    fun removeAt(index: Int) {
        if (index < size) {
            // Shifts the later elements left by one. An index at or past size does nothing.
            for (i in index..size - 1 - 1) {
                elements[i] = elements[i + 1]
            }
            size -= 1
        }
    }
}
