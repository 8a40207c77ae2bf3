package app.pdf.publication

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.VisibleContentRectsOptions

/**
 * Suspend function object that fetches visible rects again for the captured locator and options on
 * every invoke.
 */
internal class VisibleRectsFetchLambda(
    val publication: VisiblePageImpl,
    val locator: SimpleLocatorData,
    val options: VisibleContentRectsOptions,
) : suspend () -> TelnetroResult<List<VisibleRect>?> {
    override suspend fun invoke(): TelnetroResult<List<VisibleRect>?> =
        publication.fetchRectsForVisibleContent(locator, options)
}
