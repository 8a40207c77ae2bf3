/*
 * Turns a coroutine Deferred into a ListenableFuture through CallbackToFutureAdapter, with the tag
 * passed along as a label.
 */
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import f3.CollapseToEndBlock
import kotlinx.coroutines.Deferred

fun <T> Deferred<T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture"): ListenableFuture<T> {
   return CallbackToFutureAdapter.getFuture(CollapseToEndBlock(9, this, tag))
}
