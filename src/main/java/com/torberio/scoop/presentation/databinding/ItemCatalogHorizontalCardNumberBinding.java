/*
 * Gives typed access to a numbered horizontal catalog card. It has the same image and text
 * children as the plain horizontal card plus an extra number text view. inflate creates the layout
 * from its resource and always hands the root to bind. bind checks eight required children in a
 * fixed order, stops at the first one it cannot find, and reports that child's resource name in a
 * NullPointerException. When nothing is missing, it builds the instance through the private
 * constructor.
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

public final class ItemCatalogHorizontalCardNumberBinding {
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
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPercentageDiscount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDiscount;

  private ItemCatalogHorizontalCardNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCatalog, @NonNull TextView tvAuthor, @NonNull TextView tvCatalogName,
      @NonNull TextView tvFormat, @NonNull TextView tvNumber,
      @NonNull TextView tvPercentageDiscount, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceDiscount) {
    this.rootView = rootView;
    this.ivCatalog = ivCatalog;
    this.tvAuthor = tvAuthor;
    this.tvCatalogName = tvCatalogName;
    this.tvFormat = tvFormat;
    this.tvNumber = tvNumber;
    this.tvPercentageDiscount = tvPercentageDiscount;
    this.tvPrice = tvPrice;
    this.tvPriceDiscount = tvPriceDiscount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogHorizontalCardNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogHorizontalCardNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the card root, which bind needs. The
    // parent, if any, still supplies layout params.
    View root = inflater.inflate(LayoutRes.item_catalog_horizontal_card_number, parent, false);
    // A true flag with a null parent throws at addView, because parent is dereferenced without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogHorizontalCardNumberBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // The id variable always names the most recent lookup. A break therefore leaves the failing
    // child's id in it for the message after the block.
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

      // tv_number is checked after tv_format and before the price views. If tv_number and tv_price
      // are both absent, only tv_number is reported.
      id = ViewIds.tv_number;
      TextView tvNumber = ChildViewFinder.findChildViewById(rootView, id);
      if (tvNumber == null) {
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

      id = ViewIds.tv_price_discount;
      TextView tvPriceDiscount = ChildViewFinder.findChildViewById(rootView, id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The ConstraintLayout cast can still throw
      // ClassCastException if the root has another type.
      return new ItemCatalogHorizontalCardNumberBinding((ConstraintLayout) rootView, ivCatalog,
          tvAuthor, tvCatalogName, tvFormat, tvNumber, tvPercentageDiscount, tvPrice,
          tvPriceDiscount);
    }
    // Converts the remaining id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
