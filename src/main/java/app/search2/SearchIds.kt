package app.search2

/** Next id of a text query; ids are shared with the native side for the query's lifetime. */
object QueryIdCounter {
    var value = 1
}

/** Next id of a result iterator. */
object IteratorIdCounter {
    var value = 1
}

/** Next id of a view search agent. */
object AgentIdCounter {
    var value = 1
}

/** The results of one agent in one reader document: publication id and document index. */
data class RangeKey(val start: Int, val end: Int)
