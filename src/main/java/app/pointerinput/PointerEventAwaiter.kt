@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pointerinput

import android.view.MotionEvent
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl as SuspendingPointerInputFilter
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Registers a new [AwaitPointerEventScope] on this [SuspendingPointerInputFilter] that passes the
 * [MotionEvent] of each pointer event seen in the [PointerEventPass.Initial] pass to [block], and
 * suspends until that scope completes.
 */
suspend fun PointerInputScope.awaitPointerEventScope(
    block: (MotionEvent) -> Unit
) {
    val handler: suspend AwaitPointerEventScope.() -> Unit = { collectPointerEvents(block) }
    // Throws unless this scope is a SuspendingPointerInputFilter.
    val filter = this as SuspendingPointerInputFilter
    suspendCancellableCoroutine<Unit> { co ->
        val scope = filter.PointerEventHandlerCoroutine(co)
        // Registering the scope and starting its coroutine share one lock.
        synchronized(filter.pointerHandlers) {
            filter.pointerHandlers += scope

            // The scope is both receiver and completion, and the handler runs until its first
            // suspension.
            handler.createCoroutine(scope, scope).resume(Unit)
        }
        // On cancellation, PointerScopeCancelHandler receives the registered scope.
        co.invokeOnCancellation(PointerScopeCancelHandler(scope))
    }
}
