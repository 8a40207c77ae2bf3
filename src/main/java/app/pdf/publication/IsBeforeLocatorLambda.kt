package app.pdf.publication

import com.telnetro.core.locator.SimpleLocatorData

internal class IsBeforeLocatorLambda(
    private val comparator: PublicationContentLocation,
    private val locator: SimpleLocatorData,
) : suspend () -> Boolean {
    /**
     * The comparison runs only when invoked, against the locator bound at construction.
     */
    override suspend fun invoke(): Boolean = comparator.isBefore(locator)
}
