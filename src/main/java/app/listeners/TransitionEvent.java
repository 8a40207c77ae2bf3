/*
 * Shared KeyTypeHandler instances with codes 0 to 4; dispatch maps each one to a single
 * TransitionListener callback, from start through resume.
 */
package app.listeners;

public interface TransitionEvent {
  TransitionEvent ON_START = new KeyTypeHandler(0);
  TransitionEvent ON_END = new KeyTypeHandler(1);
  TransitionEvent ON_CANCEL = new KeyTypeHandler(2);
  TransitionEvent ON_PAUSE = new KeyTypeHandler(3);
  TransitionEvent ON_RESUME = new KeyTypeHandler(4);

  void dispatch(TransitionListener listener, AnimationTracker transition, boolean isReverse);
}
