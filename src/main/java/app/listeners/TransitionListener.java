/*
 * Callbacks for transition lifecycle events. onTransitionStartCompat forwards to onTransitionStart
 * by default, so implementers only need the plain start callback.
 */
package app.listeners;

public interface TransitionListener {

  void onTransitionStart(AnimationTracker transition);

  void onTransitionEnd(AnimationTracker transition);

  void onTransitionCancel(AnimationTracker transition);

  void onTransitionPause(AnimationTracker transition);

  void onTransitionResume(AnimationTracker transition);

  default void onTransitionStartCompat(AnimationTracker transition) {
    onTransitionStart(transition);
  }
}
