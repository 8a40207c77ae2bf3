/*
 * Stand-in for the swipe decorator library (not served; obfuscated here as jb.*): it holds what
 * a swiped list row is drawn with — the canvas, the row, the swipe offset and state, the
 * background colour and icon to paint under it, the icon's margin (16 dp) and the row's
 * top/right/bottom insets. SwipeDeleteCallback reads these and does the drawing itself.
 */
package jb

import android.graphics.Canvas
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

class SwipeDecorParams(
    val canvas: Canvas,
    val recyclerView: RecyclerView,
    val viewHolder: RecyclerView.ViewHolder,
    val dX: Float,
    val dY: Float,
    val actionState: Int,
    val isCurrentlyActive: Boolean,
) {
    var backgroundColor: Int = 0
    var iconResId: Int = 0
    var iconMargin: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 16f, recyclerView.context.resources.displayMetrics,
    ).toInt()

    /** Insets of the painted strip inside the row: top, right, bottom. */
    var margins: IntArray = IntArray(3)

    class SwipeDecorBuilder(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val decorator = SwipeDecorParams(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
