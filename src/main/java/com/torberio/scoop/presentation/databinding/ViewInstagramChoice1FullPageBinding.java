/*
 * Gives typed access to a layout whose root is a RelativeLayout and which holds two images. Both
 * inflate overloads load the layout and pass its root to bind. bind looks up the two images in
 * order and returns the binding when both exist; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.torberio.scoop.presentation.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ViewInstagramChoice1FullPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCard;

  private ViewInstagramChoice1FullPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivCard) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCard = ivCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstagramChoice1FullPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstagramChoice1FullPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent. The root is added
    // below when requested, which requires a non-null parent.
    View root = inflater.inflate(LayoutRes.view_instagram_choice_1_full_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstagramChoice1FullPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The background is looked up first, so if both images are absent, the message names
      // iv_background.
      id = ViewIds.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.iv_card;
      // If this lookup fails, id already holds ViewIds.iv_card, which is the id reported after the
      // break.
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after both lookups, so a root of another class throws
      // ClassCastException here.
      return new ViewInstagramChoice1FullPageBinding((RelativeLayout) rootView, ivBackground, ivCard);
    }
    // getResourceName turns the failed numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
