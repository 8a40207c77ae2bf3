/*
 * Binds the shimmer catalog price item layout: a MaterialCardView root with one ImageView and four
 * TextViews. Inflation passes the root to bind, which resolves the five children by id in a fixed
 * order. The binding is constructed through the private constructor only once all five are found.
 * The first absent child ends binding with a NullPointerException naming its resource.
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

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.card.MaterialCardView;

public final class ItemShimmerCatalogPriceBinding {
  /**
   * bind casts the root to MaterialCardView, so a tree with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTitleCatalog;

  /**
   * Private, so a binding is only created by bind after all five children are confirmed.
   */
  private ItemShimmerCatalogPriceBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivCatalog, @NonNull TextView tvAuthor, @NonNull TextView tvPrice,
      @NonNull TextView tvRating, @NonNull TextView tvTitleCatalog) {
    this.rootView = rootView;
    this.ivCatalog = ivCatalog;
    this.tvAuthor = tvAuthor;
    this.tvPrice = tvPrice;
    this.tvRating = tvRating;
    this.tvTitleCatalog = tvTitleCatalog;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerCatalogPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerCatalogPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only, and attaching happens below. With
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.item_shimmer_catalog_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerCatalogPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if tvRating is missing, ivCatalog, tvAuthor and tvPrice are found, id is left at
    // ViewIds.tvRating, and tvTitleCatalog is never looked up.
    missingId: {
      id = ViewIds.ivCatalog;
      ImageView ivCatalog = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivCatalog == null) {
        break missingId;
      }

      id = ViewIds.tvAuthor;
      TextView tvAuthor = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = ViewIds.tvPrice;
      TextView tvPrice = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tvRating;
      TextView tvRating = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = ViewIds.tvTitleCatalog;
      TextView tvTitleCatalog = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleCatalog == null) {
        break missingId;
      }

      return new ItemShimmerCatalogPriceBinding((MaterialCardView) rootView, ivCatalog, tvAuthor,
          tvPrice, tvRating, tvTitleCatalog);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
