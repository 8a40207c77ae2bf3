/*
 * Binds the layout_detail_image_slider layout: a ConstraintLayout root holding a
 * LottieAnimationView and a label TextView. inflate builds the tree and calls bind. bind finds
 * both children by id and constructs the binding only when both are non-null. A missing child ends
 * in a NullPointerException carrying that child's resource name.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class LayoutDetailImageSliderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Lottie animation view found under ViewIds.lottieAnimationView; it is the first child bind
   * checks.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvLabelSwipeToClose;

  /**
   * Only reachable from bind, after both lookups succeeded.
   */
  private LayoutDetailImageSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView tvLabelSwipeToClose) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.tvLabelSwipeToClose = tvLabelSwipeToClose;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so addView below is the only attach step,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_detail_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailImageSliderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // If the animation view is missing, the break happens before the label lookup and the error
    // names lottieAnimationView.
    missingId: {
      id = ViewIds.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ChildViewFinder.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.tvLabelSwipeToClose;
      TextView tvLabelSwipeToClose = ChildViewFinder.findChildViewById(rootView, id);
      if (tvLabelSwipeToClose == null) {
        break missingId;
      }

      // Both lookups passed; the cast still needs the root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LayoutDetailImageSliderBinding((ConstraintLayout) rootView, lottieAnimationView,
          tvLabelSwipeToClose);
    }
    // Only runs after a break, turning the stored id into the name used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
