package app.ranking

/** An entry ordered by rank (MultiTypeComparator kind 2). */
interface RankedEntry {
    val rank: Int
}
