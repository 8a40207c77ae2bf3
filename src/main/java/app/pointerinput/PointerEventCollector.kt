/*
 * Loops over each pointer event in the Initial pass and hands its underlying Android MotionEvent
 * to onEvent. Events that carry no MotionEvent are skipped, and the loop never returns normally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pointerinput

import android.view.MotionEvent
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

suspend fun AwaitPointerEventScope.collectPointerEvents(onEvent: (MotionEvent) -> Unit) {
    while (true) {
        with(awaitPointerEvent(pass = PointerEventPass.Initial)) {
            val motionEvent: MotionEvent? = this.internalPointerEvent?.pointerInputEvent?.motionEvent

            motionEvent?.let { value ->
                onEvent(value)
            }
        }
    }
}
