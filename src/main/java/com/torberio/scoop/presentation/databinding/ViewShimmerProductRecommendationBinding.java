/*
 * Wraps an inflated view_shimmer_product_recommendation layout whose root is a
 * HorizontalScrollView, and exposes only that root. The inflate overloads inflate the layout,
 * optionally attach it, then hand it to bind, which null-checks and casts; no children are looked
 * up, so this binding never fails on missing ids.
 */
package com.torberio.scoop.presentation.databinding;

import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewShimmerProductRecommendationBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Reached only from bind, so every instance holds a root that passed the null check and cast.
   */
  private ViewShimmerProductRecommendationBinding(@NonNull HorizontalScrollView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShimmerProductRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container; the caller must
    // supply them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShimmerProductRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given; the parent only shapes layout
    // params, and the explicit addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.view_shimmer_product_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShimmerProductRecommendationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a HorizontalScrollView.
    return new ViewShimmerProductRecommendationBinding((HorizontalScrollView) rootView);
  }
}
