/*
 * Draws one frame of a circle reveal that grows from a point toward the given radius as progress
 * rises. It also reports the duration and easing that the caller driving progress should use.
 */
package ui.effect

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.animation.DecelerateInterpolator
import java.util.concurrent.TimeUnit

internal class CircleRevealEffect
@JvmOverloads constructor(
    private val radius: Float,
    private val duration: Long = DEFAULT_DURATION,
    private val interpolator: TimeInterpolator = DEFAULT_INTERPOLATOR
) : RevealEffect {

    companion object {
        /**
         * This is 500 ms, eased by a decelerate curve with factor 2.
         */
        private val DEFAULT_DURATION = TimeUnit.MILLISECONDS.toMillis(500)
        private val DEFAULT_INTERPOLATOR = DecelerateInterpolator(2F)
    }

    override fun getInterpolator(): TimeInterpolator = interpolator

    override fun draw(canvas: Canvas, point: PointF, progress: Float, paint: Paint) {
        // With radius 200 and progress 0.5, the circle is drawn at radius 100.
        canvas.drawCircle(point.x, point.y, radius * progress, paint)
    }

    override fun getDuration(): Long = duration
}
