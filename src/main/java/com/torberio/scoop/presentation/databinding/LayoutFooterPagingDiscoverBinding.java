/*
 * Wraps the layout_footer_paging_discover layout, whose root is itself a ShimmerView exposed as
 * shimmerView. The inflate overloads build the view and hand it to bind. bind has no children to
 * look up, so it only checks for null and casts.
 */
package com.torberio.scoop.presentation.databinding;

import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView;

public final class LayoutFooterPagingDiscoverBinding {
  @NonNull
  private final ShimmerView rootView;

  @NonNull
  public final ShimmerView shimmerView;

  private LayoutFooterPagingDiscoverBinding(@NonNull ShimmerView rootView,
      @NonNull ShimmerView shimmerView) {
    this.rootView = rootView;
    this.shimmerView = shimmerView;
  }

  @NonNull
  public ShimmerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterPagingDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterPagingDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.layout_footer_paging_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterPagingDiscoverBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so a null root is rejected here with
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // shimmerView and rootView are the same object. A root of any other type fails here with
    // ClassCastException.
    ShimmerView shimmerView = (ShimmerView) rootView;

    return new LayoutFooterPagingDiscoverBinding((ShimmerView) rootView, shimmerView);
  }
}
