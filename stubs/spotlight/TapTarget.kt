/*
 * Stand-in for a target of the coach-mark library (not served): the point it shines on, the shape
 * cut out of the dim there, an optional effect drawn with it, the overlay view shown over the dim
 * and a callback run when the target comes on screen. See Cancellable.kt.
 */
package spotlight

import android.graphics.PointF
import android.view.View
import ui.effect.RevealEffect

class TapTarget(
    val anchor: PointF,
    val shape: RevealEffect,
    val effect: RevealEffect?,
    val overlay: View?,
    val listener: (() -> Unit)?,
) {
    class Builder {
        var anchor: PointF = PointF(0f, 0f)
        lateinit var shape: RevealEffect
        var effect: RevealEffect? = null

        /** Shines on the centre of the view, in window coordinates. */
        fun setAnchor(view: View) {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            anchor = PointF(location[0] + view.width / 2f, location[1] + view.height / 2f)
        }
    }
}
