/*
 * Gives typed access to a layout that is a single ImageView. inflate loads it and passes the root
 * to bind, which makes no lookups and uses that root as both the root and the ivDot reference.
 */
package com.torberio.scoop.presentation.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ViewDotIndicatorBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivDot;

  private ViewDotIndicatorBinding(@NonNull ImageView rootView, @NonNull ImageView ivDot) {
    this.rootView = rootView;
    this.ivDot = ivDot;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDotIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDotIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ImageView itself rather than parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(LayoutRes.view_dot_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDotIndicatorBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the lookup failure the other bindings report, since no
    // child id is searched.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivDot is the root, not a child, so ivDot and getRoot() are the same object. A root of
    // another class throws ClassCastException.
    ImageView ivDot = (ImageView) rootView;

    return new ViewDotIndicatorBinding((ImageView) rootView, ivDot);
  }
}
