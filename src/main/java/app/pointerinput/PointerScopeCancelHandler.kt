@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.pointerinput

import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl

/** Cancels a pointer-event handler when the coroutine that awaits it is cancelled. */
class PointerScopeCancelHandler(
    private val scope: SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine<*>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        scope.cancel(cause)
    }
}
