package app.listeners

import android.animation.Animator

/**
 * A running transition as AnimationListener, CallbackDispatcher and the transition listeners see
 * it: the animators it has started and not yet seen end, the listeners told about it, and a cancel
 * that stops its animators.
 */
open class AnimationTracker {
    val currentAnimators = ArrayList<Animator>()

    val listeners = ArrayList<TransitionListener>()

    fun removeListener(listener: TransitionListener): AnimationTracker {
        listeners.remove(listener)
        return this
    }

    open fun cancel() {
        for (animator in ArrayList(currentAnimators).asReversed()) {
            animator.cancel()
        }
    }
}
