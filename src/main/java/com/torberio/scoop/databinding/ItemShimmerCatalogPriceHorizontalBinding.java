/*
 * Binds the horizontal shimmer catalog price item layout: a CardView root holding one ImageView
 * and four TextViews, looked up by the same ViewIds constants as the MaterialCardView-rooted
 * catalog price item. Both inflate overloads route through bind. bind looks up the five children
 * in a fixed order and builds the binding only when every one is present. A missing child ends
 * binding with a NullPointerException naming its resource.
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
import androidx.cardview.widget.CardView;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class ItemShimmerCatalogPriceHorizontalBinding {
  /**
   * bind casts to CardView, so it throws ClassCastException when the passed root is some other
   * type.
   */
  @NonNull
  private final CardView rootView;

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
   * Private, so instances exist only after bind has found all five children.
   */
  private ItemShimmerCatalogPriceHorizontalBinding(@NonNull CardView rootView,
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerCatalogPriceHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerCatalogPriceHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. A given parent only supplies layout
    // params, and the branch below attaches the root.
    View root = inflater.inflate(LayoutIds.item_shimmer_catalog_price_horizontal, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerCatalogPriceHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with tvAuthor absent, only ivCatalog is found, id holds ViewIds.tvAuthor at the
    // break, and the three later lookups are skipped.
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

      return new ItemShimmerCatalogPriceHorizontalBinding((CardView) rootView, ivCatalog, tvAuthor,
          tvPrice, tvRating, tvTitleCatalog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
