package app.pdf.publication

import com.telnetro.core.locator.SimpleLocatorData

/**
 * Defers comparing this location with the captured locator until invoked.
 */
internal class IsAfterLambda(
    private val controller: PublicationContentLocation,
    private val locator: SimpleLocatorData,
) : suspend () -> Boolean {

    override suspend operator fun invoke(): Boolean {
        return controller.isAfter(
            locator = locator,
        )
    }
}
