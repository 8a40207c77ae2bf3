/*
 * Holds typed references to the brand item layout: a LinearLayout root with an image and a text
 * child. Both inflate overloads inflate the layout and hand its root to bind, which finds iv_brand
 * and then tv_brand by id, throwing on the first one absent, and only then builds the object from
 * the three views.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemDiscoverIconTypeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final TextView tvBrand;

  private ItemDiscoverIconTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBrand,
      @NonNull TextView tvBrand) {
    this.rootView = rootView;
    this.ivBrand = ivBrand;
    this.tvBrand = tvBrand;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverIconTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverIconTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater size the root for that container without
    // adding it, which is done only below when requested.
    View root = inflater.inflate(LayoutRes.item_discover_icon_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With both children absent, the error names iv_brand, since the search stops at the first
   * failure and never reaches tv_brand.
   */
  @NonNull
  public static ItemDiscoverIconTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.iv_brand;
      ImageView ivBrand = ChildViewFinder.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = ViewIds.tv_brand;
      TextView tvBrand = ChildViewFinder.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemDiscoverIconTypeBinding((LinearLayout) rootView, ivBrand, tvBrand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
