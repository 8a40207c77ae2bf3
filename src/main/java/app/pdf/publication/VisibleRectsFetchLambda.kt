/*
 * Stores one visible-rects request as a suspend function object that can be invoked later to fetch
 * the rects from the captured page, locator and options.
 */
package app.pdf.publication

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.VisibleContentRectsOptions
import com.telnetro.readingsystem.base.VisibleContentRectsResultData

internal class VisibleRectsFetchLambda(
    val publication: VisiblePageImpl,
    val locator: SimpleLocatorData,
    val options: VisibleContentRectsOptions,
) : suspend () -> TelnetroResult<VisibleContentRectsResultData> {
    override suspend fun invoke(): TelnetroResult<VisibleContentRectsResultData> =
        publication.fetchRectsForVisibleContent(locator, options)
}
