/*
 * Binds the promo item layout: a MaterialCardView root holding an ImageView and two TextViews.
 * Inflation runs through bind. bind looks up the banner, then the due date title, then the promo
 * title, and builds the binding only when all three are present. The first missing one is reported
 * by resource name in a NullPointerException.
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

public final class ItemPromoBinding {
  /**
   * bind casts the root to MaterialCardView, so a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivBannerPromo;

  @NonNull
  public final TextView tvTitleDueDate;

  @NonNull
  public final TextView tvTitlePromo;

  private ItemPromoBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivBannerPromo,
      @NonNull TextView tvTitleDueDate, @NonNull TextView tvTitlePromo) {
    this.rootView = rootView;
    this.ivBannerPromo = ivBannerPromo;
    this.tvTitleDueDate = tvTitleDueDate;
    this.tvTitlePromo = tvTitlePromo;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a non-null parent only shapes the root's layout params. Attaching is
    // done by the branch below, which throws NullPointerException on a null parent.
    View root = inflater.inflate(LayoutIds.item_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is set before each lookup, a missing tvTitleDueDate, for example, leaves id equal
    // to its id and skips the tvTitlePromo lookup.
    missingId: {
      id = ViewIds.ivBannerPromo;
      ImageView ivBannerPromo = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivBannerPromo == null) {
        break missingId;
      }

      id = ViewIds.tvTitleDueDate;
      TextView tvTitleDueDate = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleDueDate == null) {
        break missingId;
      }

      id = ViewIds.tvTitlePromo;
      TextView tvTitlePromo = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitlePromo == null) {
        break missingId;
      }

      return new ItemPromoBinding((MaterialCardView) rootView, ivBannerPromo, tvTitleDueDate,
          tvTitlePromo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
