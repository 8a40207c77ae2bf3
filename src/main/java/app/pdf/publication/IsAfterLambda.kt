/*
 * Holds a locator for a later isAfter check; invoking it forwards to the controller and returns
 * its boolean result as is.
 */
package app.pdf.publication

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData

internal class IsAfterLambda(
    private val controller: PublicationContentLocation,
    private val locator: SimpleLocatorData,
) : suspend () -> TelnetroResult<Boolean> {

    override suspend operator fun invoke(): TelnetroResult<Boolean> {
        return controller.isAfter(
            otherLocation = locator,
        )
    }
}
