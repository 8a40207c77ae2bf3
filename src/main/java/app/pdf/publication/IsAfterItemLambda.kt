package app.pdf.publication

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

/**
 * Defers the isAfter check against a navigation item rather than a locator.
 */
internal class IsAfterItemLambda(
    private val controller: PublicationContentLocation,
    private val item: ReaderPublicationNavigationItem,
) : suspend () -> Boolean {

    override suspend operator fun invoke(): Boolean {
        return controller.isAfter(item)
    }
}
