@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pointerinput

import android.view.MotionEvent
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl as SuspendingPointerInputFilter
import androidx.compose.runtime.collection.MutableVector
import app.util.libraryField
import app.util.newLibraryInstance
import kotlin.coroutines.Continuation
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
        // compose's PointerEventHandlerCoroutine (a private inner class) and the filter's private
        // handler list, under their own names.
        val scope = newLibraryInstance(
            "androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl\$PointerEventHandlerCoroutine",
            arrayOf(SuspendingPointerInputFilter::class.java, Continuation::class.java), filter, co,
        )
        val pointerHandlers = filter.libraryField<MutableVector<Any>>("pointerHandlers")
        // Registering the scope and starting its coroutine share one lock.
        synchronized(pointerHandlers) {
            pointerHandlers += scope

            // The scope is both receiver and completion, and the handler runs until its first
            // suspension.
            @Suppress("UNCHECKED_CAST")
            handler.createCoroutine(scope as AwaitPointerEventScope, scope as Continuation<Unit>).resume(Unit)
        }
        // On cancellation, PointerScopeCancelHandler receives the registered scope.
        co.invokeOnCancellation(PointerScopeCancelHandler(scope))
    }
}
