package app.nodes

/** A node ordered by its sort key (MultiTypeComparator's default kind). */
interface SortableNode {
    val sortKey: Long
}
