/*
 * Defers fetching the timeline range for a navigation item; the result is typed Any?, so callers
 * must check its type.
 */
package app.pdf.publication

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

internal class TimelineRangeLambda(
    private val controller: NativeContentPositionTimeline,
    private val item: ReaderPublicationNavigationItem,
) : suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        return controller.fetchTimelineRange(item)
    }
}
