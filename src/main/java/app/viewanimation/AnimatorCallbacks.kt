package app.viewanimation

/** Told when an animation starts, ends or is cancelled (AnimationListener case 8). */
interface AnimatorCallbacks {
    fun onStart()

    fun onEnd()

    fun onCancel()
}
