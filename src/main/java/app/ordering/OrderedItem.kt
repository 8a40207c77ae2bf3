package app.ordering

/** An item ordered by its position (MultiTypeComparator kind 10). */
interface OrderedItem {
    val position: Int
}
