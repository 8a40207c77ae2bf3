/*
 * Converts the dp spacing to pixels and splits it among the columns so neighbouring items end up
 * the same distance apart. With includeEdge, the outer sides and the top of the first row also get
 * the full spacing.
 */
package app.ui.list

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class GridSpacingItemDecoration(
    val spanCount: Int = 1,
    val spacing: Int,
    val includeEdge: Boolean = false,
    val context: Context
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildLayoutPosition(view)
        val column = position % spanCount
        val px =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing.toFloat(), context.resources.displayMetrics)
                .roundToInt()
        if (includeEdge) {
            // With 3 columns and px 30, the columns get left/right of 30/10, 20/20 and 10/30, so
            // every gap totals 30.
            outRect.left = px - column * px / spanCount
            outRect.right = (column + 1) * px / spanCount
            if (position < spanCount) {
                outRect.top = px // top edge
            }
            outRect.bottom = px // item bottom
        } else {
            // With 3 columns and px 30, the columns get 0/20, 10/10 and 20/0, which leaves 30
            // between columns and nothing at the outer edges.
            outRect.left = column * px / spanCount
            outRect.right = px - (column + 1) * px / spanCount
            if (position >= spanCount) {
                outRect.top = px
            }
        }
    }
}
