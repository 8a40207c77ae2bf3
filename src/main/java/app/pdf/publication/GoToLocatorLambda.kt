package app.pdf.publication

import com.telnetro.core.locator.SimpleLocatorData

internal class GoToLocatorLambda(
    private val viewNavigator: ReaderViewImpl,
    private val locator: SimpleLocatorData,
) : suspend () -> Boolean {
    /**
     * The locator is fixed at construction, but navigation happens only when invoked.
     */
    override suspend fun invoke(): Boolean = viewNavigator.goTo(locator)
}
