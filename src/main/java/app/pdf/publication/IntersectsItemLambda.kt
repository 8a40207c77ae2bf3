/*
 * Defers a check against a NativeContentPositionTimeline: invoking it calls intersectsLocator with
 * the navigation item and returns the wrapped Boolean result.
 */
package app.pdf.publication

import com.telnetro.core.io.TelnetroResult

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

internal class IntersectsItemLambda(
    private val navigator: NativeContentPositionTimeline,
    private val item: ReaderPublicationNavigationItem,
) : suspend () -> TelnetroResult<Boolean> {
    override suspend fun invoke(): TelnetroResult<Boolean> = navigator.intersectsLocator(item)
}
