/*
 * Gives typed access to a layout whose root is a RelativeLayout and which holds one required
 * ImageView. inflate loads the layout and passes its root to bind. bind looks up that single child
 * and returns the binding, or throws naming the id when the child is absent.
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

public final class ViewInstagramChoice2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBlurred;

  private ViewInstagramChoice2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBlurred) {
    this.rootView = rootView;
    this.ivBlurred = ivBlurred;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstagramChoice2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstagramChoice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(LayoutRes.view_instagram_choice_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstagramChoice2Binding bind(@NonNull View rootView) {
    // With a single lookup there is nothing to stop early, so the check and the throw are written
    // inline.
    int id = ViewIds.iv_blurred;
    ImageView ivBlurred = ViewBindings.findChildViewById(rootView, id);
    if (ivBlurred == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast after the lookup succeeds, so a root that is not a RelativeLayout throws
    // ClassCastException here.
    return new ViewInstagramChoice2Binding((RelativeLayout) rootView, ivBlurred);
  }
}
