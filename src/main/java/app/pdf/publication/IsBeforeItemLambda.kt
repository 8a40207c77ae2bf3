/*
 * Defers an ordering check: invoking it calls isBefore with the navigation item on the held
 * PublicationContentLocation and returns the wrapped Boolean.
 */
package app.pdf.publication

import com.telnetro.core.io.TelnetroResult

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

internal class IsBeforeItemLambda(
    private val comparator: PublicationContentLocation,
    private val item: ReaderPublicationNavigationItem,
) : suspend () -> TelnetroResult<Boolean> {
    override suspend fun invoke(): TelnetroResult<Boolean> = comparator.isBefore(item)
}
