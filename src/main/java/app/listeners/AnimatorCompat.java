/*
 * Static wrappers over Animator. setCurrentPlayTime2 needs an AnimatorSet, because the cast throws
 * ClassCastException for any other Animator.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorSet;

public abstract class AnimatorCompat {
  public static long getTotalDuration(Animator animator) {
    return animator.getTotalDuration();
  }

  public static void setCurrentPlayTime2(Animator animator, long playTime) {
    ((AnimatorSet) animator).setCurrentPlayTime(playTime);
  }
}
