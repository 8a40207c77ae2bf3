/*
 * Holds typed references to the layout_coach_mark_detail_product views: a CardView root with one
 * image and one text child. The inflate overloads create the tree and pass it to bind. bind casts
 * the root to CardView before any lookup, then finds the two children by ID in order. It throws a
 * NullPointerException naming the first child that is missing. cardTooltip and the private root
 * are the same object.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public final class LayoutCoachMarkDetailProductBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardTooltip;

  @NonNull
  public final ImageView ivFindOut;

  @NonNull
  public final TextView tvClose;

  private LayoutCoachMarkDetailProductBinding(@NonNull CardView rootView,
      @NonNull CardView cardTooltip, @NonNull ImageView ivFindOut, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.cardTooltip = cardTooltip;
    this.ivFindOut = ivFindOut;
    this.tvClose = tvClose;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoachMarkDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoachMarkDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false here gives the root matching layout parameters
    // without attaching it. Attaching happens only through addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(LayoutRes.layout_coach_mark_detail_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoachMarkDetailProductBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before id is ever assigned, so a root that is not a CardView throws
      // ClassCastException at once. It never reaches the missing-view path, which depends on id
      // being set.
      CardView cardTooltip = (CardView) rootView;

      id = ViewIds.iv_find_out;
      ImageView ivFindOut = ChildViewFinder.findChildViewById(rootView, id);
      if (ivFindOut == null) {
        break missingId;
      }

      id = ViewIds.tv_close;
      TextView tvClose = ChildViewFinder.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new LayoutCoachMarkDetailProductBinding((CardView) rootView, cardTooltip, ivFindOut,
          tvClose);
    }
    // Here id is either iv_find_out or tv_close. For example, with iv_find_out present and
    // tv_close absent, the message names tv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
