@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.pointerinput

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.HistoricalChange
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerType

/**
 * Each instance gets its own historical list by default, and data class equality includes that
 * mutable list.
 */
internal data class PointerInputEventData(
    val id: PointerId,

    /**
     * The event time, in milliseconds, since system boot.
     */
    val uptime: Long,

    /**
     * Where on the screen the pointer was at the time of the event.
     */
    val positionOnScreen: Offset,

    /**
     * Where the pointer was in local space at the time of the event.
     */
    val position: Offset,
    val down: Boolean,
    val pressure: Float,

    /**
     * A value that identifies the class of input device that the pointer is operating on such as
     * a mouse, pen, or touch.
     */
    val type: PointerType,

    val activeHover: Boolean = false,

    val historical: MutableList<HistoricalChange> = mutableListOf(),

    val scrollDelta: Offset = Offset.Zero,

    val originalEventPosition: Offset = Offset.Zero
)
