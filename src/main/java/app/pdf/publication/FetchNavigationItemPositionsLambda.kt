/*
 * Captures a timeline and navigation items; invoking it later suspends and fetches those items'
 * timeline positions.
 */
package app.pdf.publication

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

internal class FetchNavigationItemPositionsLambda(private val source: NativeContentPositionTimeline, private val items: List<ReaderPublicationNavigationItem>) {
    suspend operator fun invoke() =
        source.fetchTimelinePositionsForNavigationItems(items)
}
