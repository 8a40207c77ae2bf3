package app.pointerinput

import android.view.MotionEvent

suspend fun AwaitPointerEventScope.collectPointerEvents(onEvent: (MotionEvent) -> Unit) {
    // Loops until cancelled; events without a MotionEvent are skipped.
    while (true) {
        with(awaitPointerEvent(pass = PointerEventPass.Initial)) {
            val motionEvent: MotionEvent? = this.internalPointerEvent?.pointerInputEvent?.motionEvent

            motionEvent?.let { value ->
                onEvent(value)
            }
        }
    }
}
