/*
 * Runs a suspending block that returns a TelnetroResult in a new coroutine of the receiver scope,
 * then passes the outcome to the success or the error callback. Both helpers return Unit, so the
 * launched Job is not given back to the caller.
 */
package app.reader

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * onSuccess takes no argument, so any Success payload is dropped.
 */
fun <T> CoroutineScope.launchAndThen(
    block: suspend () -> TelnetroResult<T>,
    onSuccess: () -> Unit,
    onError: (TelnetroException) -> Unit
) {
    launch {
        // The callbacks run inside the launched coroutine only after block completes; if block
        // throws instead of returning Error, neither callback runs.
        when (val result = block()) {
            is TelnetroResult.Success -> onSuccess()
            is TelnetroResult.Error -> onError(result.exception)
        }
    }
}

/**
 * Unlike launchAndThen, this passes Success.data to onSuccess.
 */
fun <T> CoroutineScope.launchWithResult(
    block: suspend () -> TelnetroResult<T>,
    onSuccess: (T) -> Unit,
    onError: (TelnetroException) -> Unit
) {
    launch {
        when (val result = block()) {
            is TelnetroResult.Success -> onSuccess(result.data)
            is TelnetroResult.Error -> onError(result.exception)
        }
    }
}
