/*
 * Wraps the category icon item layout, whose CardView root holds an ImageView and a TextView. Both
 * inflate overloads end in bind. bind finds the two children by id, icon first, and returns a
 * binding only if both exist. Otherwise it throws a NullPointerException naming the first absent
 * id.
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

public final class ItemIconCategoryBinding {
  /**
   * bind casts the root to CardView, so a view tree with a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCategoryIcon;

  @NonNull
  public final TextView tvCategoryTitle;

  private ItemIconCategoryBinding(@NonNull CardView rootView, @NonNull ImageView ivCategoryIcon,
      @NonNull TextView tvCategoryTitle) {
    this.rootView = rootView;
    this.ivCategoryIcon = ivCategoryIcon;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given. The parent only shapes the root's layout
    // params, and attaching happens in the branch below.
    View root = inflater.inflate(LayoutIds.item_icon_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the icon is missing, the title is never looked up and the message names ivCategoryIcon's
    // resource.
    missingId: {
      id = ViewIds.ivCategoryIcon;
      ImageView ivCategoryIcon = (ImageView) ChildViewFinder.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      id = ViewIds.tvCategoryTitle;
      TextView tvCategoryTitle = (TextView) ChildViewFinder.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      return new ItemIconCategoryBinding((CardView) rootView, ivCategoryIcon, tvCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
