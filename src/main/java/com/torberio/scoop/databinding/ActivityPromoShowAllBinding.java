/*
 * Binds the promo list layout, a CoordinatorLayout holding an AppBarLayout, a RecyclerView and a
 * Toolbar. inflate loads LayoutIds.activity_promo_show_all and hands the root to bind. bind looks
 * up the three children in order and returns a complete binding or throws naming the first missing
 * one.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.ViewIds;
import com.torberio.scoop.LayoutIds;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPromoShowAllBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView rvPromo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind after all three lookups have succeeded.
   */
  private ActivityPromoShowAllBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView rvPromo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvPromo = rvPromo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoShowAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoShowAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own root; attaching is
    // handled on the next line.
    View root = inflater.inflate(LayoutIds.activity_promo_show_all, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoShowAllBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the id of the missing view for the error message.
    int id;
    // Lookups run appBar, rvPromo, then toolbar; a break at any step skips the return and carries
    // the failing id to the error below.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ChildViewFinder.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.rvPromo;
      RecyclerView rvPromo = ChildViewFinder.findChildViewById(rootView, id);
      if (rvPromo == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ChildViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout at the root.
      return new ActivityPromoShowAllBinding((CoordinatorLayout) rootView, appBar, rvPromo,
          toolbar);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
