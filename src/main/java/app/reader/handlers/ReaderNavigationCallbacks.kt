package app.reader.handlers

import com.telnetro.readingsystem.exception.TelnetroException
import timber.log.Timber

/** Result of a reader navigation; nothing to do once the view has moved. */
class ReaderNavigationCallback(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}

/** A reader navigation that failed is logged with its [kind]. */
class ReaderErrorCallback(private val kind: Int) : (TelnetroException) -> Unit {
    override fun invoke(error: TelnetroException) {
        Timber.e(error, "reader navigation %d failed", kind)
    }
}
