/*
 * Defers an ordering check: invoking it calls isBefore with the locator on the held
 * PublicationContentLocation and returns the wrapped Boolean.
 */
package app.pdf.publication

import com.telnetro.core.io.TelnetroResult

import com.telnetro.core.locator.SimpleLocatorData

internal class IsBeforeLocatorLambda(
    private val comparator: PublicationContentLocation,
    private val locator: SimpleLocatorData,
) : suspend () -> TelnetroResult<Boolean> {
    override suspend fun invoke(): TelnetroResult<Boolean> = comparator.isBefore(locator)
}
