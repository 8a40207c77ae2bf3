package app.pointerinput

import app.util.callLibrary

/**
 * Cancels a pointer-event handler when the coroutine that awaits it is cancelled. The handler is
 * compose's PointerEventHandlerCoroutine (a private inner class), held as Any.
 */
class PointerScopeCancelHandler(
    private val scope: Any,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        scope.callLibrary<Unit?>("cancel", arrayOf(Throwable::class.java), cause)
    }
}
