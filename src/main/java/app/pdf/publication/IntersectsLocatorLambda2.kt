package app.pdf.publication

import com.telnetro.core.locator.SimpleLocatorData

/**
 * Defers the intersection check for the captured locator until invoked.
 */
class IntersectsLocatorLambda2(
    private val controller: NativeContentPositionTimeline,
    private val locator: SimpleLocatorData,
) : suspend () -> Boolean {

    override suspend operator fun invoke(): Boolean {
        return controller.intersectsLocator(
            locator = locator,
        )
    }
}
