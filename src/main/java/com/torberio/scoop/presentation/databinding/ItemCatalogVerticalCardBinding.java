/*
 * Binds a vertical catalog card whose children match the horizontal card: the cover image and the
 * title, author, format, price, discounted-price and discount-percentage text views. inflate
 * builds the layout from its resource and always returns bind of the new root. bind also serves
 * roots inflated elsewhere. It checks seven required children in a fixed order and throws a
 * NullPointerException naming the first absent one, so no partly filled binding is ever returned.
 */
package com.torberio.scoop.presentation.databinding;

import bindings.ChildViewFinder;

import app.resource.ViewIds;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemCatalogVerticalCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCatalogName;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvPercentageDiscount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDiscount;

  /**
   * Only bind calls this, after every child has been found, so no field can be null.
   */
  private ItemCatalogVerticalCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCatalog, @NonNull TextView tvAuthor, @NonNull TextView tvCatalogName,
      @NonNull TextView tvFormat, @NonNull TextView tvPercentageDiscount, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceDiscount) {
    this.rootView = rootView;
    this.ivCatalog = ivCatalog;
    this.tvAuthor = tvAuthor;
    this.tvCatalogName = tvCatalogName;
    this.tvFormat = tvFormat;
    this.tvPercentageDiscount = tvPercentageDiscount;
    this.tvPrice = tvPrice;
    this.tvPriceDiscount = tvPriceDiscount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogVerticalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogVerticalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachment is wanted, so the returned view is the card root
    // that bind needs.
    View root = inflater.inflate(LayoutRes.item_catalog_vertical_card, parent, false);
    // The parent must not be null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogVerticalCardBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // id tracks the lookup in progress, so after a break it names the missing child. If tv_price
    // is absent, the message names tv_price, and tv_price_discount is never looked up.
    missingId: {
      id = ViewIds.iv_catalog;
      ImageView ivCatalog = ChildViewFinder.findChildViewById(rootView, id);
      if (ivCatalog == null) {
        break missingId;
      }

      id = ViewIds.tv_author;
      TextView tvAuthor = ChildViewFinder.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_catalog_name;
      TextView tvCatalogName = ChildViewFinder.findChildViewById(rootView, id);
      if (tvCatalogName == null) {
        break missingId;
      }

      id = ViewIds.tv_format;
      TextView tvFormat = ChildViewFinder.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = ViewIds.tv_percentage_discount;
      TextView tvPercentageDiscount = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPercentageDiscount == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView tvPrice = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // This is the last lookup. Its success is the only path to the constructor call below.
      id = ViewIds.tv_price_discount;
      TextView tvPriceDiscount = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      // Casting the root can throw ClassCastException if the card's root is not a
      // ConstraintLayout, even though all children were found.
      return new ItemCatalogVerticalCardBinding((ConstraintLayout) rootView, ivCatalog, tvAuthor,
          tvCatalogName, tvFormat, tvPercentageDiscount, tvPrice, tvPriceDiscount);
    }
    // Resolves the leftover id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
