/*
 * Defers navigation to a publication navigation item: invoking it calls goTo on the held
 * ReaderViewImpl and returns that result unchanged.
 */
package app.pdf.publication

import com.telnetro.core.io.TelnetroResult

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

internal class GoToItemLambda(
    private val viewNavigator: ReaderViewImpl,
    private val item: ReaderPublicationNavigationItem,
) : suspend () -> TelnetroResult<Unit> {
    override suspend fun invoke(): TelnetroResult<Unit> = viewNavigator.goTo(item)
}
