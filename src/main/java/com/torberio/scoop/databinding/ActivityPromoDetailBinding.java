/*
 * Binds the promo detail layout, whose CoordinatorLayout root contains a collapsing toolbar, a
 * banner image, a toolbar and a terms text view. inflate loads LayoutIds.activity_promo_detail and
 * passes the result to bind. bind checks the four children in declaration order and constructs the
 * binding only if none is missing; otherwise it throws with the missing view's resource name.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.torberio.scoop.ViewIds;
import com.torberio.scoop.LayoutIds;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityPromoDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivBannerPromo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTermAndCondition;

  /**
   * Reachable only from bind, so every argument has already been checked as non-null.
   */
  private ActivityPromoDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView ivBannerPromo,
      @NonNull Toolbar toolbar, @NonNull TextView tvTermAndCondition) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.ivBannerPromo = ivBannerPromo;
    this.toolbar = toolbar;
    this.tvTermAndCondition = tvTermAndCondition;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, returning a binding whose root is not yet in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the CoordinatorLayout root rather than the
    // parent, keeping the cast in bind valid.
    View root = inflater.inflate(LayoutIds.activity_promo_detail, parent, false);
    if (attachToParent) {
      // addView on a null parent throws NullPointerException, so attachToParent true requires a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoDetailBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the id of the missing view for the error message.
    int id;
    // A break from any check lands after this block with id still naming the view that failed; for
    // example, a missing toolbar leaves id equal to ViewIds.toolbar.
    missingId: {
      id = ViewIds.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ChildViewFinder.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.ivBannerPromo;
      ImageView ivBannerPromo = ChildViewFinder.findChildViewById(rootView, id);
      if (ivBannerPromo == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ChildViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tvTermAndCondition;
      TextView tvTermAndCondition = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTermAndCondition == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a CoordinatorLayout, the type getRoot returns.
      return new ActivityPromoDetailBinding((CoordinatorLayout) rootView, collapsingToolbar,
          ivBannerPromo, toolbar, tvTermAndCondition);
    }
    // Resolves the failing id to a readable resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
