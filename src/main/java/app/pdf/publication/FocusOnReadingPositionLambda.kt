package app.pdf.publication

import com.telnetro.readingsystem.base.FocusOnReadingPositionOptions

/**
 * Defers focusing until invoked; null options are forwarded as given.
 */
internal class FocusOnReadingPositionLambda(
    private val controller: ReaderViewImpl,
    private val options: FocusOnReadingPositionOptions?,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        return controller.focusOnReadingPosition(options)
    }
}
