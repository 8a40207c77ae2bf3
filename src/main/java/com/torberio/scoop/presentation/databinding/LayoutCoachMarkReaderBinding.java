/*
 * Holds typed references to the layout_coach_mark_reader views: a CardView root with a dot
 * container, two images, a Lottie animation and a step label. The inflate overloads build the tree
 * and call bind. bind casts the root, then looks up the five children in a fixed order. On the
 * first null it throws a NullPointerException naming that ID, so a binding is returned only when
 * every child exists.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutCoachMarkReaderBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This refers to the root card itself, not to a child found by ID.
   */
  @NonNull
  public final CardView cardTooltip;

  @NonNull
  public final LinearLayout containerDot;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivOke;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvStep;

  private LayoutCoachMarkReaderBinding(@NonNull CardView rootView, @NonNull CardView cardTooltip,
      @NonNull LinearLayout containerDot, @NonNull ImageView ivNext, @NonNull ImageView ivOke,
      @NonNull LottieAnimationView lottie, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.cardTooltip = cardTooltip;
    this.containerDot = containerDot;
    this.ivNext = ivNext;
    this.ivOke = ivOke;
    this.lottie = lottie;
    this.tvStep = tvStep;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoachMarkReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoachMarkReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the root's layout_ attributes become real layout parameters; attaching is
    // done separately below.
    View root = inflater.inflate(LayoutRes.layout_coach_mark_reader, parent, false);
    // When this is true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoachMarkReaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error code below with
    // one break, instead of repeating the throw five times.
    missingId: {
      CardView cardTooltip = (CardView) rootView;

      id = ViewIds.container_dot;
      LinearLayout containerDot = ChildViewFinder.findChildViewById(rootView, id);
      if (containerDot == null) {
        break missingId;
      }

      id = ViewIds.iv_next;
      ImageView ivNext = ChildViewFinder.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = ViewIds.iv_oke;
      ImageView ivOke = ChildViewFinder.findChildViewById(rootView, id);
      if (ivOke == null) {
        break missingId;
      }

      id = ViewIds.lottie;
      LottieAnimationView lottie = ChildViewFinder.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = ViewIds.tv_step;
      TextView tvStep = ChildViewFinder.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      return new LayoutCoachMarkReaderBinding((CardView) rootView, cardTooltip, containerDot,
          ivNext, ivOke, lottie, tvStep);
    }
    // With a layout that lacks both lottie and tv_step, the lookups for container_dot, iv_next and
    // iv_oke succeed. The lottie check then breaks out, so the message names lottie and never
    // reaches tv_step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
