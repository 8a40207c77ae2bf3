/*
 * Holds typed references to the layout_coach_mark_package views: a CardView root and two image
 * children. bind casts the root first, then finds iv_dot and iv_oke in that order. It stops at the
 * first null and throws a NullPointerException carrying that view's resource name. The inflate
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

public final class LayoutCoachMarkPackageBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as the private rootView, exposed as a named field; getRoot returns it
   * too.
   */
  @NonNull
  public final CardView cardTooltip;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivOke;

  private LayoutCoachMarkPackageBinding(@NonNull CardView rootView, @NonNull CardView cardTooltip,
      @NonNull ImageView ivDot, @NonNull ImageView ivOke) {
    this.rootView = rootView;
    this.cardTooltip = cardTooltip;
    this.ivDot = ivDot;
    this.ivOke = ivOke;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoachMarkPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoachMarkPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(LayoutRes.layout_coach_mark_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoachMarkPackageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      CardView cardTooltip = (CardView) rootView;

      id = ViewIds.iv_dot;
      ImageView ivDot = ChildViewFinder.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = ViewIds.iv_oke;
      ImageView ivOke = ChildViewFinder.findChildViewById(rootView, id);
      if (ivOke == null) {
        break missingId;
      }

      // The second cast repeats the first on the same reference, so it cannot fail once
      // cardTooltip was produced.
      return new LayoutCoachMarkPackageBinding((CardView) rootView, cardTooltip, ivDot, ivOke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
