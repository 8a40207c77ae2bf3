package app.keyed

/** An entry with a key and a weight: equal keys compare equal, else the lighter sorts first (MultiTypeComparator kind 4). */
interface KeyedEntry {
    val key: Any?
    val weight: Float
}
