/*
 * Captures a reader view and options as a suspending no-argument function that runs the focus call
 * later.
 */
package app.pdf.publication

import com.telnetro.core.io.TelnetroResult

import com.telnetro.readingsystem.base.FocusOnReadingPositionOptions

/**
 * Defers focusing until invoked.
 */
internal class FocusOnReadingPositionLambda(
    private val controller: ReaderViewImpl,
    private val options: FocusOnReadingPositionOptions,
) : suspend () -> TelnetroResult<Unit> {

    override suspend operator fun invoke(): TelnetroResult<Unit> {
        // The result, including any error, comes straight from the controller.
        return controller.focusOnReadingPosition(options)
    }
}
