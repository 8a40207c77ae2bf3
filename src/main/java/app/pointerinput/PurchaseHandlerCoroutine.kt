package app.pointerinput

import android.view.MotionEvent

/** A view-side owner that takes the raw touch events TouchEventForwarder hands on. */
interface PurchaseHandlerCoroutine {
    fun onTouchEvent(event: MotionEvent): Boolean
}
