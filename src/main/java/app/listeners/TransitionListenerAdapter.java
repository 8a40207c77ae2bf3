/*
 * No-op TransitionListener, so subclasses such as RunningTransitionRemover override only the
 * callbacks they need, while the inherited onTransitionStartCompat still reaches
 * onTransitionStart.
 */
package app.listeners;

public class TransitionListenerAdapter implements TransitionListener {

  @Override
  public void onTransitionStart(AnimationTracker transition) {}

  @Override
  public void onTransitionEnd(AnimationTracker transition) {}

  @Override
  public void onTransitionCancel(AnimationTracker transition) {}

  @Override
  public void onTransitionPause(AnimationTracker transition) {}

  @Override
  public void onTransitionResume(AnimationTracker transition) {}
}
