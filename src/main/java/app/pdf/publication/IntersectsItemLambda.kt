package app.pdf.publication

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

internal class IntersectsItemLambda(
    private val navigator: NativeContentPositionTimeline,
    private val item: ReaderPublicationNavigationItem,
) : suspend () -> Boolean {
    /**
     * Defers the intersection check until invoked; each call queries the navigator again.
     */
    override suspend fun invoke(): Boolean = navigator.intersectsLocator(item)
}
