/*
 * Draws a divider below each laid-out RecyclerView child but the last, spanning the padded width
 * minus the inset on each side; with no drawable nothing is drawn.
 */
package divider

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.resource.StringRes.DrawableRes
import androidx.core.content.ContextCompat

class DividerDecoration(
    context: Context,
    val inset: Int = 0
): RecyclerView.ItemDecoration() {
    val divider = ContextCompat.getDrawable(context, DrawableRes.divider_recycler_view)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        divider ?: return
        // The inset applies on both sides, e.g. padding 16 and inset 8 give left 24.
        val left = parent.paddingLeft + inset
        val right = parent.width - parent.paddingRight - inset
        // No divider is drawn below the last child
        for (i in 0 until parent.childCount - 1) {
            val view = parent.getChildAt(i)
            val params = view.layoutParams as RecyclerView.LayoutParams
            // Example: child bottom 100, margin 8 and drawable height 2 give bounds 108 to 110.
            val top = view.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
