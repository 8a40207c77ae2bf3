/*
 * Binds a timeline and an index, so that invoking it calls fetchLocator on that owner with the
 * index.
 */
package app.pdf.publication

class FetchLocatorAction(
    private val owner: NativeContentPositionTimeline,
    private val index: Int
) {
    suspend operator fun invoke() = this.owner.fetchLocator(this.index)
}
