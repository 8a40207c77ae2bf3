/*
 * Defers a call to owner.fetchLocatorAsRange with the start and end fixed at construction until
 * the instance is invoked.
 */
package app.pdf.publication

class FetchLocatorAsRangeLambda(
    private val owner: NativeContentPositionTimeline,
    private val rangeStart: Int,
    private val rangeEnd: Int
) {
    suspend operator fun invoke() = owner.fetchLocatorAsRange(rangeStart, rangeEnd)
}
