package f3

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

/**
 * The resolver that turns a Deferred into a ListenableFuture (futures.asListenableFuture, kind 9):
 * the future completes with the Deferred's value, its failure, or is cancelled with it; [tag]
 * names the future in its toString.
 */
class CollapseToEndBlock<T>(
    private val kind: Int,
    private val deferred: Deferred<T>,
    private val tag: Any?,
) : CallbackToFutureAdapter.Resolver<T> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<T>): Any? {
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        return tag
    }
}
