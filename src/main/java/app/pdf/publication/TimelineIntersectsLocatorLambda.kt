/*
 * Wraps a timeline and one locator in a no-argument suspend function, so code that takes a
 * callback can run the intersection query later.
 */
package app.pdf.publication

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData

/**
 * Defers the intersection check for the captured locator until invoked.
 */
class TimelineIntersectsLocatorLambda(
    private val controller: NativeContentPositionTimeline,
    private val locator: SimpleLocatorData,
) : suspend () -> TelnetroResult<Boolean> {

    override suspend operator fun invoke(): TelnetroResult<Boolean> {
        // Each call queries the controller again; no result is cached.
        return controller.intersectsLocator(
            locator = locator,
        )
    }
}
