/*
 * Defers navigation to a locator that also carries ReaderViewGotoOptions; invoking it calls the
 * two-argument goTo on the held ReaderViewImpl and returns that result.
 */
package app.pdf.publication

import com.telnetro.core.io.TelnetroResult

import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ReaderViewGotoOptions

internal class GoToLocatorOptionsLambda(
    private val viewNavigator: ReaderViewImpl,
    private val locator: SimpleLocatorData,
    private val options: ReaderViewGotoOptions,
) : suspend () -> TelnetroResult<Unit> {
    override suspend fun invoke(): TelnetroResult<Unit> = viewNavigator.goTo(locator, options)
}
