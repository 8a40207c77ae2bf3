package app.pointerinput

import android.view.MotionEvent
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Registers a new [AwaitPointerEventScope] on this [PointerInputScope] that passes the
 * [MotionEvent] of each pointer event seen in the [PointerEventPass.Initial] pass to [block], and
 * suspends until that scope completes.
 */
suspend fun PointerInputScope.awaitPointerEventScope(
    block: (MotionEvent) -> Unit
) {
    // The scope's own awaitPointerEventScope registers the handler's scope and suspends until it
    // completes.
    awaitPointerEventScope<Unit> { collectPointerEvents(block) }
}
