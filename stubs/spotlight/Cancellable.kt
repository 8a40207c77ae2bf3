/*
 * Stand-in for the coach-mark ("spotlight") library that the app's tours use (not served). It dims
 * the activity with the background colour, cuts each target's shape out of the dim around its
 * anchor (the shape grows with the animation), shows the target's overlay view on top, and tells
 * the listener when it starts and ends. cancel() takes it off the screen.
 */
package spotlight

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

/** Told when a spotlight comes on screen and when it leaves it. */
interface SpotlightListener {
    fun onStarted()

    fun onEnded()
}

class Cancellable private constructor(
    private val activity: Activity,
    private val targets: List<TapTarget>,
    private val backgroundColor: Int,
    private val animation: TimeInterpolator,
    private val listener: SpotlightListener?,
) {
    private var overlay: SpotlightView? = null

    /** Puts the dim and the first target on the activity's window. */
    fun start() {
        if (overlay != null) return
        val root = activity.window.decorView as ViewGroup
        val view = SpotlightView(activity, backgroundColor)
        root.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlay = view
        listener?.onStarted()
        targets.firstOrNull()?.let { view.show(it, animation) }
    }

    /** Takes the spotlight off the screen; the listener hears onEnded once. */
    fun cancel() {
        val view = overlay ?: return
        overlay = null
        (view.parent as? ViewGroup)?.removeView(view)
        listener?.onEnded()
    }

    class Builder(private val activity: Activity) {
        var targets: Array<TapTarget?> = emptyArray()
        var backgroundColor: Int = Color.argb(0xBF, 0, 0, 0)
        var animation: TimeInterpolator = DecelerateInterpolator(2f)
        var listener: SpotlightListener? = null

        fun build(): Cancellable =
            Cancellable(activity, targets.filterNotNull(), backgroundColor, animation, listener)
    }

    private class SpotlightView(activity: Activity, private val dimColor: Int) : FrameLayout(activity) {
        private val dimPaint = Paint().apply { color = dimColor }
        private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        private var target: TapTarget? = null
        private var progress = 0f

        init {
            setWillNotDraw(false)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // The dim takes every touch that no overlay view handles.
            isClickable = true
        }

        fun show(target: TapTarget, interpolator: TimeInterpolator) {
            this.target = target
            target.overlay?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
            target.listener?.invoke()
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = target.shape.getDuration()
                this.interpolator = interpolator
                addUpdateListener {
                    progress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }

        override fun dispatchDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
            target?.let {
                it.shape.draw(canvas, it.anchor, progress, holePaint)
                it.effect?.draw(canvas, it.anchor, progress, holePaint)
            }
            super.dispatchDraw(canvas)
        }
    }
}
