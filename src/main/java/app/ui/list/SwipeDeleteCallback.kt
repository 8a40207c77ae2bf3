/*
 * Sets up swipe-only ItemTouchHelper behaviour, where dragging is off and onSwiped is an empty
 * hook for subclasses to override. onChildDraw builds a decorator from the draw arguments, sets a
 * red background and trash icon on it, and reads its values back. On a left swipe it clips the
 * canvas to the revealed strip and paints the background and icon there. Any exception while
 * drawing is logged rather than thrown.
 */
package app.ui.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.util.Log
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.AppDrawables
import com.torberio.scoop.ColorRes
import androidx.core.content.ContextCompat as ColorCompat
import jb.SwipeDecorParams

abstract class SwipeDeleteCallback(private val context: Context) : ItemTouchHelper.Callback() {

    final override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // The drag flags are 0, so items can only be swiped, left or right.
        return makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
    }

    final override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false means no move is ever accepted.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    final override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        // The default drawing runs first and moves the item view by dX, so the decoration fills
        // the area it uncovers.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val builder = SwipeDecorParams.SwipeDecorBuilder(
            c,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
        val decorator = builder.decorator
        decorator.backgroundColor = ColorCompat.getColor(context, ColorRes.red)
        decorator.iconResId = AppDrawables.ic_trash_white
        val iconMargin = decorator.iconMargin
        val canvas = decorator.canvas
        val margins = decorator.margins
        val swipeDx = decorator.dX
        val holder = decorator.viewHolder
        try {
            // Only swipes are decorated; a right swipe just clips, a left swipe draws the background and icon.
            if (decorator.actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // A right swipe only narrows the clip to the revealed left strip and draws
                // nothing.
                if (swipeDx > 0f) {
                    val itemView = holder.itemView
                    canvas.clipRect(itemView.left, itemView.top, itemView.left + swipeDx.toInt(), itemView.bottom)
                    return
                }
                if (swipeDx < 0f) {
                    val itemView = holder.itemView
                    val right = itemView.right
                    val offset = swipeDx.toInt()
                    // The clip limits the background and icon to the strip between the item's
                    // right edge and its moved position.
                    canvas.clipRect(right + offset, itemView.top, itemView.right, itemView.bottom)
                    if (decorator.backgroundColor != 0) {
                        val background = ColorDrawable(decorator.backgroundColor)
                        // margins[0], margins[1] and margins[2] inset the background from the top,
                        // right and bottom.
                        background.setBounds(
                            itemView.right + offset, itemView.top + margins[0], itemView.right - margins[1],
                            itemView.bottom - margins[2]
                        )
                        background.draw(canvas)
                    }
                    // The icon appears only once the swipe has gone past iconMargin, so a short
                    // swipe shows just the background.
                    if (decorator.iconResId != 0 && swipeDx < -iconMargin) {
                        val icon = ColorCompat.getDrawable(decorator.recyclerView.context, decorator.iconResId)
                        if (icon != null) {
                            val halfHeight = icon.intrinsicHeight / 2
                            val top = itemView.top
                            // The icon is centred vertically: an item spanning 100 to 300 with a
                            // 48px icon gives iconTop = 100 - 24 + 100 = 176 and a bottom of 224.
                            val iconTop = (itemView.bottom - itemView.top) / 2 - halfHeight + top
                            // The icon is drawn square, with its width taken from its intrinsic
                            // height, and sits iconMargin plus the right margin in from the item's
                            // right edge.
                            icon.setBounds(
                                itemView.right - iconMargin - margins[1] - halfHeight * 2, iconTop,
                                itemView.right - iconMargin - margins[1], icon.intrinsicHeight + iconTop
                            )
                            icon.draw(canvas)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The log tag is the decorator's class name.
            Log.e(decorator.javaClass.name, e.message ?: e.toString())
        }
    }
}
