/*
 * Binds the item_text_premium_benefit layout: a ConstraintLayout root with a leading ImageView and
 * a title TextView. inflate creates the tree and hands its root to bind. bind resolves both
 * children in order and builds the binding only if neither lookup returns null. Otherwise it
 * throws a NullPointerException with the missing view's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torberio.scoop.LayoutIds;
import com.torberio.scoop.ViewIds;

public final class ItemTextPremiumBenefitBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDrawableStart;

  @NonNull
  public final TextView tvTitleBenefit;

  /**
   * Only bind calls this, once both views are known to be non-null.
   */
  private ItemTextPremiumBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDrawableStart, @NonNull TextView tvTitleBenefit) {
    this.rootView = rootView;
    this.ivDrawableStart = ivDrawableStart;
    this.tvTitleBenefit = tvTitleBenefit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextPremiumBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextPremiumBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, never inside inflate, and that call needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_text_premium_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextPremiumBenefitBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // If ivDrawableStart is missing, the break fires before tvTitleBenefit is looked up, so the
    // message names ivDrawableStart.
    missingId: {
      id = ViewIds.ivDrawableStart;
      ImageView ivDrawableStart = ChildViewFinder.findChildViewById(rootView, id);
      if (ivDrawableStart == null) {
        break missingId;
      }

      id = ViewIds.tvTitleBenefit;
      TextView tvTitleBenefit = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitleBenefit == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; the cast throws ClassCastException otherwise.
      return new ItemTextPremiumBenefitBinding((ConstraintLayout) rootView, ivDrawableStart,
          tvTitleBenefit);
    }
    // Reached only by break; getResourceName converts the last id set into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
