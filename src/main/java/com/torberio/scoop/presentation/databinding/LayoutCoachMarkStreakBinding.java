/*
 * Holds typed references to the layout_coach_mark_streak views: a CardView root, two images and a
 * Lottie animation. bind casts the root to CardView, then looks up iv_dot, iv_next and lottie_fire
 * in that order. It throws a NullPointerException naming the first one not found. The inflate
 * overloads only create the tree and delegate to bind.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutCoachMarkStreakBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the root card itself, the same object getRoot returns.
   */
  @NonNull
  public final CardView cardTooltip;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LottieAnimationView lottieFire;

  private LayoutCoachMarkStreakBinding(@NonNull CardView rootView, @NonNull CardView cardTooltip,
      @NonNull ImageView ivDot, @NonNull ImageView ivNext,
      @NonNull LottieAnimationView lottieFire) {
    this.rootView = rootView;
    this.cardTooltip = cardTooltip;
    this.ivDot = ivDot;
    this.ivNext = ivNext;
    this.lottieFire = lottieFire;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoachMarkStreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoachMarkStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. Attachment waits for the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.layout_coach_mark_streak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoachMarkStreakBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      CardView cardTooltip = (CardView) rootView;

      id = ViewIds.iv_dot;
      ImageView ivDot = ChildViewFinder.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = ViewIds.iv_next;
      ImageView ivNext = ChildViewFinder.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // This view is checked last, so a layout missing both it and iv_dot reports iv_dot instead.
      id = ViewIds.lottie_fire;
      LottieAnimationView lottieFire = ChildViewFinder.findChildViewById(rootView, id);
      if (lottieFire == null) {
        break missingId;
      }

      return new LayoutCoachMarkStreakBinding((CardView) rootView, cardTooltip, ivDot, ivNext,
          lottieFire);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. An id
    // unknown to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
