/*
 * Turns each comma-separated string into an integer list for the wrapped collector: "1,x,3" emits
 * [1, 3], and null or "" emits an empty list.
 */
package app.owned

import kotlinx.coroutines.flow.FlowCollector

class CommaIdListCollector(
    private val collector: FlowCollector<List<Int>>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        collector.emit(
            value?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()
        )
    }
}
