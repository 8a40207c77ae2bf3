/*
 * Wraps an inflated view_shimmer_price_premium_single layout and exposes only its LinearLayout
 * root. Both inflate overloads end in bind, which rejects a null view and casts it; no child views
 * are looked up, so the layout's inner content can change without touching this class.
 */
package com.torberio.scoop.presentation.databinding;

import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewShimmerPricePremiumSingleBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate.
   */
  private ViewShimmerPricePremiumSingleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShimmerPricePremiumSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShimmerPricePremiumSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, with
    // attachToRoot false; attaching happens below, so attachToParent true with a null parent fails
    // in addView.
    View root = inflater.inflate(LayoutRes.view_shimmer_price_premium_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShimmerPricePremiumSingleBinding bind(@NonNull View rootView) {
    // Runtime guard behind the annotation, for callers that ignore nullness annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ViewShimmerPricePremiumSingleBinding((LinearLayout) rootView);
  }
}
