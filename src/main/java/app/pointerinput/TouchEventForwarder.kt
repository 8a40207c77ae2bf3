/*
 * Forwards each event, cast to MotionEvent, to the owner's onTouchEvent.
 */
package app.pointerinput

import android.view.MotionEvent

class TouchEventForwarder(
   private val owner: PurchaseHandlerCoroutine,
   private val index: Int
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        owner.onTouchEvent(event as MotionEvent)
    }
}
