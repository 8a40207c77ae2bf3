/*
 * Draws one frame of a rounded-rectangle reveal centred on a point, growing toward the full width
 * and height as progress rises. Like the circle effect, it hands its duration and easing to
 * whatever drives progress.
 */
package ui.effect

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.animation.DecelerateInterpolator
import java.util.concurrent.TimeUnit

class RoundRectRevealEffect
@JvmOverloads constructor(
    private val height: Float,
    private val width: Float,
    private val cornerRadius: Float,
    private val duration: Long = DEFAULT_DURATION,
    private val interpolator: TimeInterpolator = DEFAULT_INTERPOLATOR
) : RevealEffect {

    companion object {
        private val DEFAULT_DURATION = TimeUnit.MILLISECONDS.toMillis(500)
        private val DEFAULT_INTERPOLATOR = DecelerateInterpolator(2F)
    }

    override fun getInterpolator(): TimeInterpolator = interpolator

    override fun draw(canvas: Canvas, point: PointF, progress: Float, paint: Paint) {
        // Half sizes are used because the rectangle extends both ways from point. For example,
        // width 300 at progress 0.5 gives 75 on each side, so 150 in total.
        val currentWidth = width / 2 * progress // to go from center to right/left
        val currentHeight = height / 2 * progress
        // The corner radius stays fixed and does not scale with progress.
        canvas.drawRoundRect(
            RectF(
                point.x - currentWidth,
                point.y - currentHeight,
                point.x + currentWidth,
                point.y + currentHeight
            ), cornerRadius, cornerRadius, paint
        )
    }

    override fun getDuration(): Long = duration
}
