package app.pdf.publication

import com.telnetro.core.base.Length
import com.telnetro.core.io.TelnetroResult

/** Deferred ReaderView.goToStart() for the callback form. */
internal class GoToStartAction(private val view: ReaderViewImpl) : suspend () -> TelnetroResult<Unit> {
    override suspend fun invoke(): TelnetroResult<Unit> = view.goToStart()
}

/** Deferred ReaderView.next() for the callback form. */
internal class NextAction(private val view: ReaderViewImpl) : suspend () -> TelnetroResult<Unit> {
    override suspend fun invoke(): TelnetroResult<Unit> = view.next()
}

/** Deferred ReaderView.previous() for the callback form. */
internal class PreviousAction(private val view: ReaderViewImpl) : suspend () -> TelnetroResult<Unit> {
    override suspend fun invoke(): TelnetroResult<Unit> = view.previous()
}

/** Deferred ReaderView.scrollBy(length); the result tells whether the view scrolled. */
internal class ScrollByLengthAction(
    private val view: ReaderViewImpl,
    private val length: Length,
) : suspend () -> TelnetroResult<Boolean> {
    override suspend fun invoke(): TelnetroResult<Boolean> = view.scrollBy(length)
}
