/*
 * Holds references to the nine child views of the dynamic premium package item, all under a
 * LinearLayout root: a button, an inner LinearLayout, a MaterialDivider and six TextViews.
 * Inflation flows into bind, which resolves each child by id in declaration order. The binding is
 * constructed only when every lookup succeeds. The fields are final and public apart from the
 * root, which is read through getRoot. Any absent child aborts binding with a NullPointerException
 * carrying that child's resource name.
 */
package com.torberio.scoop.databinding;

import bindings.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;
import com.google.android.material.divider.MaterialDivider;

public final class ItemPremiumPackageDynamicBinding {
  /**
   * bind casts the incoming view to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuyNow;

  /**
   * Shares its LinearLayout type with the root but is a separate child, found by its own id.
   */
  @NonNull
  public final LinearLayout containerTop;

  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final TextView tvOpenDetail;

  @NonNull
  public final TextView tvPremiumDescription;

  @NonNull
  public final TextView tvPremiumPopular;

  @NonNull
  public final TextView tvPremiumPrice;

  @NonNull
  public final TextView tvPremiumPriceDiscount;

  @NonNull
  public final TextView tvPremiumTitle;

  /**
   * Private, so instances come only from bind, with all nine references already checked non-null.
   */
  private ItemPremiumPackageDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBuyNow, @NonNull LinearLayout containerTop,
      @NonNull MaterialDivider divider1, @NonNull TextView tvOpenDetail,
      @NonNull TextView tvPremiumDescription, @NonNull TextView tvPremiumPopular,
      @NonNull TextView tvPremiumPrice, @NonNull TextView tvPremiumPriceDiscount,
      @NonNull TextView tvPremiumTitle) {
    this.rootView = rootView;
    this.btnBuyNow = btnBuyNow;
    this.containerTop = containerTop;
    this.divider1 = divider1;
    this.tvOpenDetail = tvOpenDetail;
    this.tvPremiumDescription = tvPremiumDescription;
    this.tvPremiumPopular = tvPremiumPopular;
    this.tvPremiumPrice = tvPremiumPrice;
    this.tvPremiumPriceDiscount = tvPremiumPriceDiscount;
    this.tvPremiumTitle = tvPremiumTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumPackageDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumPackageDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then attaching in the branch below keeps the returned view equal to
    // the layout's own root for bind. A null parent with attachToParent true fails at addView with
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.item_premium_package_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumPackageDynamicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id naming that
    // child. A child of the wrong widget type fails at its cast with ClassCastException instead.
    // Example: with tvPremiumPrice absent, six lookups succeed and the seventh breaks out, so
    // tvPremiumPriceDiscount and tvPremiumTitle are never searched.
    missingId: {
      id = ViewIds.btnBuyNow;
      Button btnBuyNow = (Button) ChildViewFinder.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = ViewIds.containerTop;
      LinearLayout containerTop = (LinearLayout) ChildViewFinder.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = ViewIds.divider1;
      MaterialDivider divider1 = (MaterialDivider) ChildViewFinder.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.tvOpenDetail;
      TextView tvOpenDetail = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvOpenDetail == null) {
        break missingId;
      }

      id = ViewIds.tvPremiumDescription;
      TextView tvPremiumDescription = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvPremiumDescription == null) {
        break missingId;
      }

      id = ViewIds.tvPremiumPopular;
      TextView tvPremiumPopular = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvPremiumPopular == null) {
        break missingId;
      }

      id = ViewIds.tvPremiumPrice;
      TextView tvPremiumPrice = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvPremiumPrice == null) {
        break missingId;
      }

      id = ViewIds.tvPremiumPriceDiscount;
      TextView tvPremiumPriceDiscount = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvPremiumPriceDiscount == null) {
        break missingId;
      }

      id = ViewIds.tvPremiumTitle;
      TextView tvPremiumTitle = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      return new ItemPremiumPackageDynamicBinding((LinearLayout) rootView, btnBuyNow, containerTop,
          divider1, tvOpenDetail, tvPremiumDescription, tvPremiumPopular, tvPremiumPrice,
          tvPremiumPriceDiscount, tvPremiumTitle);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
