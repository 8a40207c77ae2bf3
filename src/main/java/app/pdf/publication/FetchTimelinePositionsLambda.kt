/*
 * Captures a timeline and locators so a later suspend invoke fetches their timeline positions.
 */
package app.pdf.publication

import com.telnetro.core.locator.SimpleLocatorData

internal class FetchTimelinePositionsLambda(private val source: NativeContentPositionTimeline, private val locators: List<SimpleLocatorData>) {
    suspend operator fun invoke() = source.fetchTimelinePositions(locators)
}
