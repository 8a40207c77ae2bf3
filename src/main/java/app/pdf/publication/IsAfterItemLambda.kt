/*
 * Packages a location source and a navigation item as a suspending no-argument function that, when
 * invoked, returns the controller's isAfter answer for that item unchanged.
 */
package app.pdf.publication

import com.telnetro.core.io.TelnetroResult

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

internal class IsAfterItemLambda(
    private val controller: PublicationContentLocation,
    private val item: ReaderPublicationNavigationItem,
) : suspend () -> TelnetroResult<Boolean> {

    override suspend operator fun invoke(): TelnetroResult<Boolean> {
        return controller.isAfter(item)
    }
}
