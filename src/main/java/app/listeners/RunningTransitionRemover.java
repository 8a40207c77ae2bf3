/*
 * Uses the BitShift manager's sceneRoot as the key into the shared runningTransitions map, and
 * changes that root's list when a transition ends.
 */
package app.listeners;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

/** Removes an ended transition from its scene root's running transitions. */
public final class RunningTransitionRemover extends TransitionListenerAdapter {
  public final BitShift manager;
  public final ArrayMap runningTransitions;

  public RunningTransitionRemover(BitShift manager, ArrayMap transitions) {
    this.manager = manager;
    runningTransitions = transitions;
  }

  @Override
  public final void onTransitionEnd(AnimationTracker transition) {
    ViewGroup sceneRoot = manager.sceneRoot;
    // The scene root must already have a list in runningTransitions, because the result is used
    // directly.
    ArrayList<AnimationTracker> currentTransitions = (ArrayList) runningTransitions.get(sceneRoot);

    currentTransitions.remove(transition);
    // Removes this listener so it does not stay registered on the finished transition.
    transition.removeListener(this);
  }
}
