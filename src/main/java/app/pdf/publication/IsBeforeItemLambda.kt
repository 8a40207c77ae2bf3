package app.pdf.publication

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

internal class IsBeforeItemLambda(
    private val comparator: PublicationContentLocation,
    private val item: ReaderPublicationNavigationItem,
) : suspend () -> Boolean {
    /**
     * The comparison runs only when invoked, against the item bound at construction.
     */
    override suspend fun invoke(): Boolean = comparator.isBefore(item)
}
