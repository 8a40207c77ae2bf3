/*
 * Defers navigation to a locator, calling goTo with it on the held ReaderViewImpl when invoked and
 * returning that result.
 */
package app.pdf.publication

import com.telnetro.core.io.TelnetroResult

import com.telnetro.core.locator.SimpleLocatorData

internal class GoToLocatorLambda(
    private val viewNavigator: ReaderViewImpl,
    private val locator: SimpleLocatorData,
) : suspend () -> TelnetroResult<Unit> {
    override suspend fun invoke(): TelnetroResult<Unit> = viewNavigator.goTo(locator)
}
