package app.indexing

/** An entry that keeps its place in a list by index (MultiTypeComparator kind 3). */
interface IndexedEntry {
    val index: Int
}
