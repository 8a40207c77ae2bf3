package app.listeners

import android.animation.Animator

/**
 * A running transition as AnimationListener and CallbackDispatcher see it: the animators it has
 * started and not yet seen end, and a cancel that stops them all.
 */
open class AnimationTracker {
    val currentAnimators = ArrayList<Animator>()

    open fun cancel() {
        for (animator in ArrayList(currentAnimators).asReversed()) {
            animator.cancel()
        }
    }
}
