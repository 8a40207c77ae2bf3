/*
 * Holds typed references to the discover-category card layout: its root CardView, a
 * ConstraintLayout, an image and a title text. Inflating passes the root to bind, which looks up
 * the three children by id in order and throws on the first one it cannot find. The tvValue field
 * is not a separate child but the root card itself, so it and getRoot return the same object.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemDiscoverCategoryBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final TextView tvTitle;

  /**
   * Points at the same CardView as rootView, so changes made through this field apply to the whole
   * card.
   */
  @NonNull
  public final CardView tvValue;

  private ItemDiscoverCategoryBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clCategory, @NonNull ImageView ivCategory,
      @NonNull TextView tvTitle, @NonNull CardView tvValue) {
    this.rootView = rootView;
    this.clCategory = clCategory;
    this.ivCategory = ivCategory;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step and only
    // when attachToParent is true.
    View root = inflater.inflate(LayoutRes.item_discover_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cl_category, then iv_category, then tv_title. If both the image and the title are
   * absent, the error names iv_category, because it is checked first.
   */
  @NonNull
  public static ItemDiscoverCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.cl_category;
      ConstraintLayout clCategory = ChildViewFinder.findChildViewById(rootView, id);
      if (clCategory == null) {
        break missingId;
      }

      id = ViewIds.iv_category;
      ImageView ivCategory = ChildViewFinder.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs no lookup and cannot be missing, because the root itself fills this field; a root
      // that is not a CardView fails with ClassCastException.
      CardView tvValue = (CardView) rootView;

      return new ItemDiscoverCategoryBinding((CardView) rootView, clCategory, ivCategory, tvTitle,
          tvValue);
    }
    // Builds the message from the resource name of whichever id was current when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
