package com.torberio.scoop.presentation.uikit.wheeldate

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class CenterZoomLayoutManager(
    context: Context,
    private val scaleAmount: Float = 0.5f
) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        applyCenterZoom()
    }

    // Shrinks and fades each child according to its distance from the centre along the list's
    // orientation (the vertical centre for the date wheels)
    private fun applyCenterZoom() {

        val center = (if (orientation == VERTICAL) height else width) / 2f
        // The full effect is reached at 80% of half the length. Example: length 1000 gives centre
        // 500 and limit 400; a child centred at 300 is 200 away, so scale 0.75 and alpha 0.65.
        val maxDistance = center * 0.8f

        // The length is 0 before the first measure, and this return avoids dividing by zero.
        if (maxDistance <= 0f) return

        for (i in 0 until childCount) {

            val child = getChildAt(i) ?: continue

            val childCenter = if (orientation == VERTICAL) (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            else (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f

            val distance = min(maxDistance, abs(center - childCenter))

            val scale = 1f - (scaleAmount * distance / maxDistance)
            val alpha = 1f - (0.7f * distance / maxDistance)

            child.scaleX = scale
            child.scaleY = scale
            child.alpha = alpha
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {

        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)

        // Applied again after every scroll step, so size and fade follow the item's position.
        applyCenterZoom()

        return scrolled
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {

        val scrolled = super.scrollVerticallyBy(dy, recycler, state)

        // The same after every step of a vertical scroll, as the date wheels scroll.
        applyCenterZoom()

        return scrolled
    }
}
