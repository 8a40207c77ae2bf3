/*
 * Transition listener that holds its transition (AnimationTracker) as owner and a seekPosition that starts at
 * -1. It overrides onTransitionCancel to do nothing.
 */
package app.listeners;

import java.util.Arrays;

public final class TransitionSeekListener extends TransitionListenerAdapter implements PurchaseHandlerCoroutine {
  public final AnimationTracker owner;
  public long seekPosition = -1;

  public TransitionSeekListener(AnimationTracker owner) {
    this.owner = owner;

    long[] timeBuffer = new long[20];
    Arrays.fill(timeBuffer, Long.MIN_VALUE);
  }

  @Override
  public final void onTransitionCancel(AnimationTracker transition) {
  }
}
