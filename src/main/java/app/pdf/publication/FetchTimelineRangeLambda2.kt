/*
 * Binds a NativeContentPositionTimeline and a locator so that a later invocation suspends on
 * fetchTimelineRange for that locator.
 */
package app.pdf.publication

import com.telnetro.core.locator.SimpleLocatorData

internal class FetchTimelineRangeLambda2(
    @JvmField val fetcher: NativeContentPositionTimeline,
    @JvmField val locatorData: SimpleLocatorData
) {
    suspend operator fun invoke() = fetcher.fetchTimelineRange(locatorData)
}
