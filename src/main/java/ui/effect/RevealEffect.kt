package ui.effect

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/** A shape that a coach mark cuts out around its target, drawn at the given progress (0 to 1) of its reveal. */
interface RevealEffect {
    fun getDuration(): Long

    fun getInterpolator(): TimeInterpolator

    fun draw(canvas: Canvas, point: PointF, progress: Float, paint: Paint)
}
